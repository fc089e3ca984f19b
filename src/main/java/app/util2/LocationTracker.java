package app.util2;

import android.content.Context;

/**
 * Resolves the address of each location fix for the location service through AddressLookup.
 * After stop(), lookups still in flight no longer report back.
 */
public class LocationTracker {

    public interface AddressCallback {
        void onAddress(String address);
    }

    private volatile boolean stopped;

    public void resolveAddress(Context context, double latitude, double longitude, AddressCallback callback) {
        if (stopped) return;
        AddressLookup.lookupAddressAsync(context, latitude, longitude, address -> {
            if (!stopped && callback != null) callback.onAddress(address);
        });
    }

    public void stop() {
        stopped = true;
    }
}
