/*
 * Shares one process-wide partial wake lock through static acquire and release methods, so all
 * subclasses and other callers count against the same reference-counted lock, and each acquire
 * needs a matching release.
 */
package app.location2;

import android.app.IntentService;
import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockIntentService extends IntentService {
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * Acquires the shared reference-counted partial wake lock.
     */
    public static void acquireWakeLock(Context c) {
        getWakeLock(c).acquire();
    }

    /**
     * Synchronized on the class so concurrent first calls create only one lock.
     */
    synchronized private static PowerManager.WakeLock getWakeLock(Context c) {
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) c.getSystemService(Context.POWER_SERVICE);

            if (mgr != null) {
                wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakefulIntentService:com.dalveno.generic");
                if (wakeLock != null) {
                    wakeLock.setReferenceCounted(true);
                }
            }
        }

        return (wakeLock);
    }

    /**
     * Releases one reference of the shared wake lock.
     */
    public static void releaseWakeLock(Context c) {
        getWakeLock(c).release();
    }

    protected WakeLockIntentService() {
        super(null);
    }
}
