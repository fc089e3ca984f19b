package app.util2;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Turns coordinates into a one-line address with the platform Geocoder, off the main thread. The
 * callback runs on the main thread with the address lines joined by ", ", or an empty text when
 * no address is found or the lookup fails.
 */
public final class AddressLookup {

    public interface Callback {
        void onAddress(String address);
    }

    private AddressLookup() {
    }

    public static void lookupAddressAsync(Context context, double latitude, double longitude, Callback callback) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String address = lookupAddress(appContext, latitude, longitude);
            if (callback != null) {
                mainHandler.post(() -> callback.onAddress(address));
            }
        }, "AddressLookup").start();
    }

    private static String lookupAddress(Context context, double latitude, double longitude) {
        try {
            if (!Geocoder.isPresent()) return "";
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) return "";
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (text.length() > 0) text.append(", ");
                text.append(address.getAddressLine(i));
            }
            return text.toString();
        } catch (Exception e) {
            Log.w("AddressLookup", "Address lookup failed: " + e.getMessage());
            return "";
        }
    }
}
