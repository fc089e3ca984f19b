package app.support;

import android.content.Context;

import app.util2.AppUtils;
import app.util2.PrefStore;
import app.permission.FeatureModule;

/**
 * Utility class for managing module access.
 */
public class ModuleUtils {

    /**
     * Method to store module access permission.
     *
     * <p>
     * This method persists a boolean value against the provided module name
     * in the application preference storage.
     * </p>
     *
     * @param context    the application context
     * @param moduleName the unique module identifier
     * @param hasAccess  indicates whether access is granted; treated as false if null
     */
    public static void savePreference(Context context, String moduleName, Boolean hasAccess) {
        // Module names share the same PrefStore keys as permission names, so a module and a
        // permission with the same name share one flag.
        if (context == null || AppUtils.isEmpty(moduleName)) {
            return;
        }

        Boolean finalAccess = hasAccess != null ? hasAccess : false;
        PrefStore.putBoolean(context, moduleName, finalAccess);
    }

    /**
     * Method to check whether module access is available.
     *
     * <p>
     * Retrieves the stored access flag for the given module.
     * </p>
     *
     * @param context the application context
     * @param module  the module
     * @return {@code true} if access is granted; {@code false} otherwise
     */
    public static boolean hasModuleAccess(Context context, FeatureModule module) {
        if (context == null) {
            return false;
        }
        // module must be non-null. A module never saved reads as false.
        return PrefStore.getBoolean(context, module.getName(), false);
    }
}
