package com.dalveno.generic;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host stand-in for the fused location client of Google Play services, which the host lacks: a test
 * registers it with @Config(shadows = ShadowLocationServices.class) and sets the fix with setLocation.
 * getLastLocation and getCurrentLocation answer with that fix; requestLocationUpdates hands it once to
 * the callback on the given looper; removeLocationUpdates succeeds. Other members are not used.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    private static Location fix;

    public static void setLocation(double latitude, double longitude) {
        fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
    }

    @Resetter
    public static void reset() {
        fix = null;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(fix);
                        case "requestLocationUpdates":
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                Looper looper = args[2] != null ? (Looper) args[2] : Looper.myLooper();
                                Location location = fix;
                                if (location != null) {
                                    new Handler(looper).post(() -> callback.onLocationResult(
                                            LocationResult.create(Collections.singletonList(location))));
                                }
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates":
                            return Tasks.forResult(null);
                        default:
                            break;
                    }
                    throw new UnsupportedOperationException(method.toString());
                });
    }
}
