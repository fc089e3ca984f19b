/*
 * Holds the most recent device location in static fields shared across the app and republishes it
 * to observers through LiveData. updateLocation converts a Location to LatLng, stamps the update
 * time, then posts the Location. The start and stop methods acquire and release usage of two
 * location services, so calls should be paired.
 */
package app.support;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.PartyLocationService;
import com.google.android.gms.maps.model.LatLng;

public class LocationHolder {
    private static final androidx.lifecycle.MutableLiveData<Location> locationLiveData = new androidx.lifecycle.MutableLiveData<>();
    public static LatLng latLng;
    public static long lastUpdateTime;

    public static Double getLatitude() {
        if (latLng != null) return latLng.latitude;
        return null;
    }

    public static LatLng getLatLng() {
        return latLng;
    }

    public static LiveData<Location> getLocationLiveData() {
        return locationLiveData;
    }

    public static Double getLongitude() {
        if (latLng != null) return latLng.longitude;
        return null;
    }

    public static void updateLocation(Location location) {
        if (location == null)
            return;
        setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        // postValue may be called from any thread; observers receive it on the main thread, and
        // rapid posts can deliver only the latest value.
        locationLiveData.postValue(location);
    }

    public static void setLatLng(LatLng ld) {
        latLng = ld;
        // The timestamp is set here, so direct setLatLng calls also refresh it, even when ld is
        // null.
        lastUpdateTime = System.currentTimeMillis();
    }

    public static void startLocationServices(Context context) {
        LocationMonitoringService.acquireLocationUsage();
        PartyLocationService.acquireUsage();
    }

    public static void stopLocationServices() {
        LocationMonitoringService.releaseLocationUsage();
        PartyLocationService.releaseUsage();
    }
}
