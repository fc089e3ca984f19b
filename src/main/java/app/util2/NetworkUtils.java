package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Connectivity checks through ConnectivityManager. All of them give false when the service is
 * missing.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when there is an active network that has internet capability. */
    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager manager = connectivityManager(context);
        if (manager == null) return false;
        Network network = manager.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return hasActiveNetwork(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return hasActiveNetwork(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return hasActiveNetwork(context);
    }

    public static boolean isOnline(Context context) {
        return hasActiveNetwork(context);
    }

    /** The older check through NetworkInfo: an active network that is connected or connecting. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnectedLegacy(Context context) {
        ConnectivityManager manager = connectivityManager(context);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    private static ConnectivityManager connectivityManager(Context context) {
        if (context == null) return null;
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
