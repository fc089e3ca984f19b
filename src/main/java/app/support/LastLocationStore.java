package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.DateUtils;
import com.dalveno.generic.dto.LocationPointDTO;

/**
 * Persists the last known location reading to SharedPreferences.
 */
public final class LastLocationStore {

    private static final String PREFS_NAME = "last_location_pref";

    /**
     * Returns the last cached location as a {@link LocationPointDTO.PointDTO}, or {@code null}
     * if no valid location has been stored. The location time is set to the current time.
     */
    public static LocationPointDTO.PointDTO loadLastLocation(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String latStr = sp.getString("lat", null);
        String lngStr = sp.getString("lng", null);
        // If either coordinate was never saved, the result is null; a stored value that doesn't
        // parse also gives null.
        if (latStr == null || lngStr == null) return null;

        LocationPointDTO.PointDTO point = new LocationPointDTO.PointDTO();
        try {
            point.setLatitude(Double.parseDouble(latStr));
            point.setLongitude(Double.parseDouble(lngStr));
        } catch (NumberFormatException e) {
            return null;
        }
        // A missing accuracy reads back as 0.0.
        point.setAccuracy((double) sp.getFloat("accuracy", 0.0f));
        point.setAddress(sp.getString("address", null));
        point.setBatteryStatus(sp.getString("battery_status", null));
        point.setLocationTime(DateUtils.formatMillisDateTime(System.currentTimeMillis()));
        return point;
    }

    /**
     * Persists {@code point} so it can be retrieved later.
     */
    public static void saveLastLocation(Context context, LocationPointDTO.PointDTO point) {
        // A null point is ignored. apply() writes asynchronously, so a read right after the save
        // sees the in-memory values.
        if (point == null) return;
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Coordinates are stored as strings because SharedPreferences has no double type and a
        // float would lose precision. A null accuracy is stored as 0.
        sp.edit()
                .putString("lat", String.valueOf(point.getLatitude()))
                .putString("lng", String.valueOf(point.getLongitude()))
                .putFloat("accuracy", point.getAccuracy() != null ? point.getAccuracy().floatValue() : 0f)
                .putString("address", point.getAddress())
                .putString("battery_status", point.getBatteryStatus())
                .apply();
    }
}
