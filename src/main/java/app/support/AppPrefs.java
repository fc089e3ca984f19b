/*
 * Stores and reads app state through PrefStore under fixed string keys: visit data, attendance
 * times and flags, sync markers, UI toggles and a few identifiers. Each setter writes one key, and
 * its matching getter reads that key back with a fixed default: null for strings, false for
 * booleans and 0 for longs. The clear methods remove keys so those defaults show through again.
 * AttendanceHelper writes the attendance keys here and also parses them, and saveLastAttendanceIn
 * calls back into AttendanceHelper to work out the in-submitted flag.
 */
package app.support;

import android.content.Context;

import app.permission.TrackingState;
import app.util2.PrefStore;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

/**
 * Helper class for managing application-level preferences and shared state using a shared preference store.
 */
public class AppPrefs {

    /**
     * Retrieves the visit destination name or identifier.
     *
     * @param context Android context
     * @return Visit target identifier or null
     */
    public static String getVisitFor(Context context) {
        return PrefStore.getString(context, "PREF_VISIT_FOR", null);
    }

    /**
     * Retrieves the full visit-related customer details.
     *
     * @param context Android context
     * @return Visit details object or null
     */
    public static CustomerDTO getVisitDetails(Context context) {
        // Reads PREF_VISIT_DETAILS_KEY, the same key that setVisitDetails writes and that
        // getVisitDistributor and clearVisitDetails also use. PrefStore decides how the stored
        // object is returned as a CustomerDTO.
        return PrefStore.getCustomer(context, "PREF_VISIT_DETAILS_KEY", null);
    }

    /**
     * Generates a unique key for a visited customer based on their ID.
     *
     * @param customerId The ID of the customer
     * @return A string representing the visited customer key
     */
    public static String visitedCustomerKey(Long customerId) {
        // Builds a key for each customer from the id. For example, id 42 gives
        // "VISITED_CUSTOMER_42", and a null id gives "VISITED_CUSTOMER_null". Use it with
        // putString and getString.
        return "VISITED_CUSTOMER_" + customerId;
    }

    /**
     * Retrieves the visit distributor details.
     *
     * @param context Android context
     * @return Distributor details or null
     */
    public static DistributorDTO getVisitDistributor(Context context) {
        // Uses the same key as getVisitDetails; only the requested DTO type differs.
        return PrefStore.getDistributor(context, "PREF_VISIT_DETAILS_KEY", null);
    }

    /**
     * Clears all visit-related stored data.
     *
     * @param context Android context
     */
    public static void clearVisitData(Context context) {
        // Also removes the audio recording state, so getAudioRecordingState falls back to
        // NOT_STARTED after a visit is cleared.
        PrefStore.remove(context, "PREF_AUDIO_RECORDING_STATE");
        PrefStore.remove(context, "PREF_VISIT_FOR");
        PrefStore.remove(context, "PREF_VISIT_DETAILS_KEY");
    }

    /**
     * Clears the engagement check-in ID.
     *
     * @param context Android context
     */
    public static void clearEngagementCheckInId(Context context) {
        PrefStore.remove(context, "PREF_ENGAGEMENT_CHECK_IN_ID");
    }

    /**
     * Clears the flag for whether an order was placed during the visit.
     *
     * @param context Android context
     */
    public static void clearOrderPlacedDuringVisit(Context context) {
        PrefStore.remove(context, "PREF_IS_ORDER_PLACED_DURING_VISIT");
    }

    /**
     * Clears last attendance IN-related data.
     *
     * @param context Android context
     */
    public static void clearLastInAttendance(Context context) {
        // Removes the time and the flag together, so isInSubmittedToday reads false until the next
        // saveLastAttendanceIn.
        PrefStore.remove(context, "PREF_LAST_ATTENDANCE_IN_TIME");
        PrefStore.remove(context, "PREF_IS_IN_SUBMITTED_TODAY");
    }

    /**
     * Clears last attendance OUT-related data.
     *
     * @param context Android context
     */
    public static void clearLastOutAttendance(Context context) {
        PrefStore.remove(context, "PREF_LAST_ATTENDANCE_OUT_TIME");
    }

    /**
     * Clears movement tracking state.
     *
     * @param context Android context
     */
    public static void clearMovementData(Context context) {
        PrefStore.remove(context, "PREF_IS_ON_MOVEMENT_DATA");
    }

    /**
     * Clears visit-related stored details.
     *
     * @param context Android context
     */
    public static void clearVisitDetails(Context context) {
        PrefStore.remove(context, "PREF_VISIT_DETAILS_KEY");
    }

    public static void setAppVersion(final Context context, String appVersion) {
        PrefStore.putString(context, "PREF_APP_VERSION", appVersion);
    }

    public static String getAppVersion(final Context context) {
        return PrefStore.getString(context, "PREF_APP_VERSION", null);
    }

    public static void setAttendanceEventsToday(final Context context, String attendanceEventsToday) {
        PrefStore.putString(context, "PREF_ATTENDANCE_EVENTS_TODAY", attendanceEventsToday);
    }

    public static String getAttendanceEventsToday(final Context context) {
        return PrefStore.getString(context, "PREF_ATTENDANCE_EVENTS_TODAY", null);
    }

    /**
     * Saves the last IN attendance time.
     *
     * @param context     Android context
     * @param timeString  Formatted time string
     */
    public static void saveLastAttendanceIn(Context context, String timeString) {
        PrefStore.putString(context, "PREF_LAST_ATTENDANCE_IN_TIME", timeString);
        // The flag comes from the leading millis of the string. For "t,In,…", it is true only when
        // t falls on the current day. If that field fails to parse, 0 is compared against today
        // instead.
        setInSubmittedToday(context, AttendanceHelper.isTimeStringToday(timeString));
    }

    /**
     * Saves the last OUT attendance time.
     *
     * @param context     Android context
     * @param timeString  Formatted time string
     */
    public static void saveLastAttendanceOut(Context context, String timeString) {
        PrefStore.putString(context, "PREF_LAST_ATTENDANCE_OUT_TIME", timeString);
    }

    /**
     * Generic write for keys built at run time, such as those from visitedCustomerKey or
     * orderedCustomerKey. It is read back with getString(context, key).
     */
    public static void putString(final Context context, String key, String value) {
        PrefStore.putString(context, key, value);
    }

    public static void setAudioRecordingState(final Context context, String audioRecordingState) {
        PrefStore.putString(context, "PREF_AUDIO_RECORDING_STATE", audioRecordingState);
    }

    public static void setCurrentAttendanceData(final Context context, String currentAttendanceData) {
        PrefStore.putString(context, "PREF_CURRENT_ATTENDANCE_DATA", currentAttendanceData);
    }

    public static void setEngagementCheckInId(final Context context, Long engagementCheckInId) {
        PrefStore.putLong(context, "PREF_ENGAGEMENT_CHECK_IN_ID", engagementCheckInId);
    }

    /**
     * setImagePath and saveImagePath both write PREF_IMAGE_PATH, so either one replaces the value
     * the other wrote.
     */
    public static void setImagePath(final Context context, String imagePath) {
        PrefStore.putString(context, "PREF_IMAGE_PATH", imagePath);
    }

    public static void saveImagePath(final Context context, String imagePath) {
        PrefStore.putString(context, "PREF_IMAGE_PATH", imagePath);
    }

    public static void setAppInForeground(final Context context, boolean appInForeground) {
        PrefStore.putBoolean(context, "PREF_IS_APP_IN_FOREGROUND", appInForeground);
    }

    public static void setCustomerTypeSynced(final Context context, boolean customerTypeSynced) {
        PrefStore.putBoolean(context, "PREF_IS_CUSTOMER_TYPE_SYNCED", customerTypeSynced);
    }

    public static void setHasCustomerInZaltaRo(final Context context, boolean hasCustomerInZaltaRo) {
        // Writes the same key that isHasCustomerInZaltaRo reads. The key text differs from the
        // method name, so keep the two in step when renaming either.
        PrefStore.putBoolean(context, "PREF_IS_HAS_CUSTOMER_IN_TOUR_PLAN", hasCustomerInZaltaRo);
    }

    public static void setInSubmittedToday(final Context context, boolean inSubmittedToday) {
        PrefStore.putBoolean(context, "PREF_IS_IN_SUBMITTED_TODAY", inSubmittedToday);
    }

    public static void setLoggedIn(final Context context, boolean loggedIn) {
        PrefStore.putBoolean(context, "PREF_IS_LOGGED_IN", loggedIn);
    }

    public static void setOnMovementData(final Context context, boolean isOnMovementData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored as "<boolean>,<millis>", for example "true,<current millis>", so the state and
        // the moment it was set share one key. getOnMovementData returns this raw text, and
        // readers must split on the comma.
        String onMovementData = isOnMovementData + ","+currentTimeMillis;
        PrefStore.putString(context, "PREF_IS_ON_MOVEMENT_DATA", onMovementData);
    }

    public static void setShouldSync(final Context context, boolean shouldSync) {
        PrefStore.putBoolean(context, "PREF_SHOULD_SYNC", shouldSync);
    }

    public static void setTourTypeSynced(final Context context, boolean tourTypeSynced) {
        PrefStore.putBoolean(context, "PREF_IS_TOUR_TYPE_SYNCED", tourTypeSynced);
    }

    /**
     * The expected format is "millis,displayName", as written by
     * AttendanceHelper.saveLastAttendanceTime. The attendance label methods parse it by splitting
     * on commas.
     */
    public static void setLastAttendanceTime(final Context context, String lastAttendanceTime) {
        PrefStore.putString(context, "PREF_LAST_ATTENDANCE_TIME", lastAttendanceTime);
    }

    public static void setLastLocationUpdateTime(final Context context, Long lastLocationUpdateTime) {
        PrefStore.putLong(context, "PREF_LAST_LOCATION_UPDATE_TIME", lastLocationUpdateTime);
    }

    public static void setLastLogDeleteTime(final Context context, long lastLogDeleteTime) {
        PrefStore.putLong(context, "PREF_LAST_LOG_DELETE_TIME", lastLogDeleteTime);
    }

    public static void setLastSyncDate(final Context context, String lastSyncDate) {
        PrefStore.putString(context, "PREF_LAST_SYNC_DATE", lastSyncDate);
    }

    public static void setLastSyncTime(final Context context, String lastSyncTime) {
        PrefStore.putString(context, "PREF_LAST_SYNC_TIME", lastSyncTime);
    }

    public static String orderedCustomerKey(Long customerCustomerId) {
        // Builds a key for each customer in the same way as visitedCustomerKey, for example
        // "ORDERED_CUSTOMER_42".
        return "ORDERED_CUSTOMER_" + customerCustomerId;
    }

    public static void setSavedEngagementDataDeleted(final Context context, boolean savedEngagementDataDeleted) {
        PrefStore.putBoolean(context, "PREF_IS_SAVED_ENGAGEMENT_DATA_DELETED", savedEngagementDataDeleted);
    }

    public static void setShowListViewForOrderProduct(final Context context, boolean showListViewForOrderProduct) {
        PrefStore.putBoolean(context, "PREF_SHOW_LIST_VIEW_FOR_ORDER_PRODUCT", showListViewForOrderProduct);
    }

    public static void setSubordinateRoleList(final Context context, String subordinateRoleList) {
        PrefStore.putString(context, "PREF_SUBORDINATE_ROLE_LIST", subordinateRoleList);
    }

    public static void setVisitDetails(final Context context, ApproveDTO approveDTO) {
        // Saved under the key that the visit-details and distributor getters read back.
        PrefStore.putObject(context, "PREF_VISIT_DETAILS_KEY", approveDTO);
    }

    public static void setVisitFor(final Context context, String visitFor) {
        PrefStore.putString(context, "PREF_VISIT_FOR", visitFor);
    }

    public static String getString(final Context context, String key) {
        return PrefStore.getString(context, key, null);
    }

    public static String getAudioRecordingState(final Context context) {
        // Returns the NOT_STARTED name when nothing has been stored, including after
        // clearVisitData.
        return PrefStore.getString(context, "PREF_AUDIO_RECORDING_STATE", TrackingState.NOT_STARTED.name());
    }

    public static String getCurrentAttendanceData(final Context context) {
        return PrefStore.getString(context, "PREF_CURRENT_ATTENDANCE_DATA", null);
    }

    public static Long getEngagementCheckInId(final Context context) {
        // Returns 0 when unset or after clearEngagementCheckInId, so 0 means no check-in.
        return PrefStore.getLong(context, "PREF_ENGAGEMENT_CHECK_IN_ID", 0L);
    }

    public static String getImagePath(final Context context) {
        return PrefStore.getString(context, "PREF_IMAGE_PATH", null);
    }

    public static boolean isAppInForeground(final Context context) {
        // Like every boolean getter here, this returns false when the key was never written.
        return PrefStore.getBoolean(context, "PREF_IS_APP_IN_FOREGROUND", false);
    }

    public static boolean isCustomerTypeSynced(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_CUSTOMER_TYPE_SYNCED", false);
    }

    public static void setTesting(final Context context, boolean testing) {
        PrefStore.putBoolean(context, "PREF_TESTING", testing);
    }

    public static boolean isHasCustomerInZaltaRo(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_HAS_CUSTOMER_IN_TOUR_PLAN", false);
    }

    public static boolean isInSubmittedToday(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_IN_SUBMITTED_TODAY", false);
    }

    public static boolean isLoggedIn(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_LOGGED_IN", false);
    }

    public static String getOnMovementData(final Context context) {
        return PrefStore.getString(context, "PREF_IS_ON_MOVEMENT_DATA", null);
    }

    public static boolean isShouldSync(final Context context) {
        return PrefStore.getBoolean(context, "PREF_SHOULD_SYNC", false);
    }

    public static boolean isTourTypeSynced(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_TOUR_TYPE_SYNCED", false);
    }

    public static String getLastAttendanceIn(final Context context) {
        // Holds the "millis,type,shift,status" string written by
        // AttendanceHelper.handleAttendance. AttendanceHelper reads the millis back from the first
        // field.
        return PrefStore.getString(context, "PREF_LAST_ATTENDANCE_IN_TIME", null);
    }

    public static String getLastAttendanceOut(final Context context) {
        // Same format as the IN value; clearLastOutAttendance removes only this key.
        return PrefStore.getString(context, "PREF_LAST_ATTENDANCE_OUT_TIME", null);
    }

    public static String getLastAttendanceTime(final Context context) {
        return PrefStore.getString(context, "PREF_LAST_ATTENDANCE_TIME", null);
    }

    public static Long getLastLocationUpdateTime(final Context context) {
        // Returns 0 when no update has been recorded.
        return PrefStore.getLong(context, "PREF_LAST_LOCATION_UPDATE_TIME", 0L);
    }

    public static long getLastLogDeleteTime(final Context context) {
        // Returns 0 when no log deletion has been recorded.
        return PrefStore.getLong(context, "PREF_LAST_LOG_DELETE_TIME", 0L);
    }

    public static String getLastSyncDate(final Context context) {
        return PrefStore.getString(context, "PREF_LAST_SYNC_DATE", null);
    }

    public static String getLastSyncTime(final Context context) {
        return PrefStore.getString(context, "PREF_LAST_SYNC_TIME", null);
    }

    public static boolean isSavedEngagementDataDeleted(final Context context) {
        return PrefStore.getBoolean(context, "PREF_IS_SAVED_ENGAGEMENT_DATA_DELETED", false);
    }

    public static boolean isShowListViewForOrderProduct(final Context context) {
        return PrefStore.getBoolean(context, "PREF_SHOW_LIST_VIEW_FOR_ORDER_PRODUCT", false);
    }

    public static String getSubordinateRoleList(final Context context) {
        return PrefStore.getString(context, "PREF_SUBORDINATE_ROLE_LIST", null);
    }
}
