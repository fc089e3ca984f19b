/*
 * Reads and writes two boolean flags in PrefStore, HAS_NOTIFICATION and HAS_UPDATE. Each getter
 * pairs with its setter by key and returns false until the flag has been stored.
 */
package app.support;

import android.content.Context;

import app.util2.PrefStore;

public class UpdateNotificationPrefs {
    public static boolean hasNotification(Context c) {
        return PrefStore.getBoolean(c, "HAS_NOTIFICATION", false);
    }

    public static boolean hasUpdate(Context c) {
        return PrefStore.getBoolean(c, "HAS_UPDATE", false);
    }

    public static void setHasNotification(Context c, boolean hasNotification) {
        PrefStore.putBoolean(c, "HAS_NOTIFICATION", hasNotification);
    }

    public static void setHasUpdate(Context c, boolean hasUpdate) {
        PrefStore.putBoolean(c, "HAS_UPDATE", hasUpdate);
    }
}
