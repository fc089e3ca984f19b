/*
 * Wraps the app's default SharedPreferences in static typed readers and writers keyed by string,
 * fetching the preferences for the given context afresh on every call and holding no state.
 * Readers return the caller's default when context is null, and most writers then do nothing.
 * Objects are kept as Gson JSON strings: putDto and putObject write them, while getCustomer and
 * getDistributor parse them back. Most writes use commit, which blocks until the change reaches
 * disk. clearAll and removePreferences use apply, which updates memory at once and writes to disk
 * later.
 */
package app.util2;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.google.gson.Gson;

import java.util.List;

public class PrefStore {

    /**
     * The get* readers return defaultValue without touching storage when context is null.
     */
    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        // Reads exactly as getBoolean below does. If another type is stored under this key,
        // SharedPreferences throws ClassCastException, and the same holds for every typed getter
        // here.
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getLong(key, defaultValue);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static CustomerDTO getCustomer(Context context, String key, CustomerDTO defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // A missing key yields the empty string, so with a non-null context defaultValue is never
        // used and the result is whatever Gson parses. A malformed stored string makes fromJson
        // throw JsonSyntaxException.
        String userString = preferences.getString(key, "");
        return gson.fromJson(userString, CustomerDTO.class);
    }

    public static DistributorDTO getDistributor(Context context, String key, DistributorDTO defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Parses the stored text the same way getCustomer does, but into DistributorDTO.
        String userString = preferences.getString(key, "");
        return gson.fromJson(userString, DistributorDTO.class);
    }

    public static void clearAll(Context context) {
        if (context == null) return;
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        // apply empties the in-memory map at once and writes to disk asynchronously, so this
        // returns before the file is updated.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Has no null guard, so the context must be non-null. It removes the key with a blocking
     * commit, the same as removePreferenceNow.
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void removePreferences(Context context, List<String> keys) {
        // A null context, or a keys list that AppUtils.isEmpty accepts, does nothing. All removals
        // share one editor, so a single apply stores them together.
        if (context != null && !AppUtils.isEmpty(keys)) {
            SharedPreferences preferences = getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    public static void removePreferenceNow(Context context, String key) {
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit returns only after the disk write finishes. Its boolean result is dropped here
        // and in the other commit-based writers, so a failed write goes unreported.
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Only CustomerDTO and DistributorDTO values are written. Any other ApproveDTO, or null, fails
     * both instanceof checks, so an empty edit is committed and the key keeps its old value.
     */
    public static void putDto(Context context, String key, ApproveDTO value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        if (value instanceof CustomerDTO) {
            CustomerDTO customerDTO = (CustomerDTO) value;
            editor.putString(key, gson.toJson(customerDTO));
        } else if (value instanceof DistributorDTO) {
            DistributorDTO distributorDTO = (DistributorDTO) value;
            editor.putString(key, gson.toJson(distributorDTO));
        }
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Does the same as removeEntry: it skips a null context and otherwise commits the removal
     * synchronously.
     */
    public static void remove(Context context, String key) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void removeEntry(Context context, String key) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Stores any value as Gson JSON, which getCustomer or getDistributor can read back when the
     * value is one of those types. Gson serialises a null value as the text "null", which parses
     * back to null.
     */
    public static void putObject(Context context, String key, Object value) {
        if (context == null) return;
        SharedPreferences preferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(value));
        editor.commit();
    }
}
