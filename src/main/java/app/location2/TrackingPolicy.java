package app.location2;

import android.content.Context;

import app.permission.ConfigSetting;
import app.support.AttendanceHelper;
import app.support.PreferenceAccessor;

import java.util.ArrayList;

/**
 * Upload-trim policy decisions read from the {@link Context}: the
 * attendance windows used to trim uploads and whether an upload is held.
 */
public final class TrackingPolicy {

    /**
     * Build attendance windows from a {@link Context} by reading the
     * attendance events from {@link AttendanceHelper} and feeding them
     * through {@link OutlierTrimmer#buildWindows}.
     *
     * <p>If {@code TRACK_LOCATION_FOR_24_7} is {@code true}, returns a new
     * empty list without reading attendance at all.
     *
     * @param ctx Android Context (must not be {@code null})
     * @return list of attendance windows (empty for 24/7 mode)
     */
    public static java.util.List<OutlierTrimmer.AttendanceWindow> getAttendanceWindows(Context ctx) {
        // An empty list disables trimming, because uploadInBatches trims only when the window list
        // is non-empty.
        if (is247TrackingEnabled(ctx)) {
            return new ArrayList<>();
        }
        // The events go to buildWindows unchanged. buildWindows sorts a copy and turns a null list
        // into no windows.
        java.util.List<long[]> events = AttendanceHelper.loadAttendanceEvents(ctx);
        return OutlierTrimmer.buildWindows(events);
    }

    /**
     * Reads {@link ConfigSetting#TRACK_LOCATION_FOR_24_7} from preferences.
     * Default is {@code false}.
     */
    private static boolean is247TrackingEnabled(Context ctx) {
        // A missing preference reads as false, so the attendance hold and trimming apply by
        // default.
        return PreferenceAccessor.getBooleanPrefOr(
                ctx,
                ConfigSetting.TRACK_LOCATION_FOR_24_7,
                false);
    }

    /**
     * <em>Hold-upload gate.</em> Under the non-24/7 profile the upload is
     * held whenever no check-in is recorded today.
     *
     * @param ctx Android Context (must not be {@code null})
     * @return {@code true} when the upload must be held this tick;
     *         {@code false} when {@code TRACK_LOCATION_FOR_24_7 == true} or
     *         a check-in is recorded today.
     */
    public static boolean shouldHoldUpload(Context ctx) {
        // 24/7 is checked first, so attendance is never read in that mode.
        if (is247TrackingEnabled(ctx)) {
            // 24/7 profile: never hold.
            return false;
        }
        // Non-24/7: hold only when there's no check-in today.
        return !AttendanceHelper.isLastInToday(ctx);
    }
}
