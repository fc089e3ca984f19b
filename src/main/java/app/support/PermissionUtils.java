package app.support;

import android.content.Context;

import app.util2.AppUtils;
import app.util2.PrefStore;
import permission.ActionPermission;

public class PermissionUtils {

    // ══════════════════ SAVE PERMISSIONS BY DEFINED KEY VALUE PAIR ══════════════════
    /**
     * Method to save a key value pair permission
     *
     * @param context        : context
     * @param permissionName : permission name
     * @param value          : value, false if null
     */
    public static void savePreference(Context context, String permissionName, Boolean value) {
        // A blank name is ignored without error. A null value is stored as false, which reads the
        // same as a missing key.
        if (context == null || AppUtils.isEmpty(permissionName)) return;
        if (value == null) value = false;
        PrefStore.putBoolean(context, permissionName, value);
    }

    // ══════════════════ CHECK ANY PERMISSION ══════════════════
    /**
     * Method to check if either of the two permissions exists or not
     *
     * @param context     : context
     * @param permission1 : first permission
     * @param permission2 : second permission
     * @return return true if either permission exists otherwise false
     */
    public static boolean hasAnyPermission(Context context, ActionPermission permission1, ActionPermission permission2) {
        if (context == null) return false;
        // Both permissions must be non-null. Unlike hasPermission, there is no null check here.
        String p1 = permission1.getName();
        String p2 = permission2.getName();
        return PrefStore.getBoolean(context, p1, false) || PrefStore.getBoolean(context, p2, false);
    }

    /**
     * Method to check if any one of the given permissions exists or not.
     *
     * @param context     : context
     * @param permissions : permissions
     * @return return true if any permission exists otherwise false
     */
    public static boolean hasAnyOfPermissions(Context context, ActionPermission... permissions) {
        if (context == null) return false;
        // Returns at the first granted permission. No arguments yields false.
        for (ActionPermission p : permissions) {
            String key = p.getName();
            if (PrefStore.getBoolean(context, key, false)) {
                return true;
            }
        }
        return false;
    }

    // ══════════════════ CHECK DEFINED PERMISSION ══════════════════
    /**
     * Method to check if the permission exists or not
     *
     * @param context    : context
     * @param permission : permission
     * @return return true if the permission exists otherwise false
     */
    public static boolean hasPermission(Context context, ActionPermission permission) {
        if (context == null) return false;
        if (permission == null) return false;
        String key = permission.getName();
        // A permission that was never saved reads as false.
        return PrefStore.getBoolean(context, key, false);
    }

    /**
     * Method to check if the permissions exist or not.
     * All must be "true" to return true
     *
     * @param context     : context
     * @param permissions : permissions
     * @return return true if all the permissions exist otherwise false; false if none are given
     */
    public static boolean hasAllPermissions(Context context, ActionPermission... permissions) {
        if (context == null) return false;
        // No arguments yields false, not a vacuous true. A null entry also fails, through
        // hasPermission.
        if (permissions.length == 0) return false;
        for (ActionPermission p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }
}
