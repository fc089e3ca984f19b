/*
 * Reads typed app settings from shared preferences under ConfigSetting names, and stores a value
 * under a name by a declared type. Numeric reads fall back to the setting's declared default;
 * boolean reads fall back to false or to a value the caller gives.
 */
package app.support;

import android.content.Context;

import app.permission.ConfigSetting;
import app.util2.AppUtils;
import app.util2.PrefStore;

public class PreferenceAccessor {

    public static void initDefaults(Context context) {
        // Removing every ConfigSetting key makes each later read return its fallback until the key
        // is saved again.
        PrefStore.removePreferences(context, ConfigSetting.getNameList());
    }

    public static int getIntPref(Context context, ConfigSetting constant) {
        int defValue = 0;
        try {
            // A default that is not a valid integer falls back to 0, and a null context returns
            // the default without reading preferences.
            defValue = Integer.parseInt(constant.getDefaultValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (context == null) {
            return defValue;
        }
        return PrefStore.getInt(context, constant.getName(), defValue);
    }

    public static long getLongPref(Context context, ConfigSetting constant) {
        long defValue = 0;
        try {
            defValue = Long.parseLong(constant.getDefaultValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (context == null) {
            return defValue;
        }
        return PrefStore.getLong(context, constant.getName(), defValue);
    }

    public static boolean getBooleanPref(Context context, ConfigSetting constant) {
        // The setting's declared default is ignored here; an unset key reads as false.
        if (context == null) return false;
        if (constant == null) return false;
        return PrefStore.getBoolean(context, constant.getName(), false);
    }

    public static boolean getBooleanPrefOr(Context context, ConfigSetting constant, boolean defaultValue) {
        // A null context or constant returns false, not defaultValue.
        if (context == null) return false;
        if (constant == null) return false;
        return PrefStore.getBoolean(context, constant.getName(), defaultValue);
    }

    public static void savePrefByType(Context context, String name, String value, String dataType) {
        if (context == null) return;
        try {
            // An unknown type stores nothing, and a value that does not parse as a number is
            // logged and nothing is stored.
            if (AppUtils.equalsText(dataType, "BOOLEAN")) PrefStore.putBoolean(context, name, Boolean.parseBoolean(value));
            else if (AppUtils.equalsText(dataType, "INTEGER")) PrefStore.putInt(context, name, Integer.parseInt(value));
            else if (AppUtils.equalsText(dataType, "LONG")) PrefStore.putLong(context, name, Long.valueOf(Long.parseLong(value)));
            else if (AppUtils.equalsText(dataType, "STRING")) PrefStore.putString(context, name, value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
