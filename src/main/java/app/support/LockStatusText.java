/*
 * Maps lock flags to the locked or unlocked status label from string resources.
 */
package app.support;

import android.content.Context;

import com.dalveno.robiSfa.R;

public class LockStatusText {
    public static String statusText(Context context, Boolean isLocked) {
        // A null flag counts as unlocked.
        if (isLocked == null || !isLocked)
            return context.getResources().getString(R.string.common_status_unlocked);
        return context.getResources().getString(R.string.common_status_locked);
    }

    public static String lockedStatusText(
            Context context, Boolean isLocked, boolean lockEnabled, boolean showLockButton) {
        // Showing the lock button, or having locking disabled, forces the locked label whatever
        // isLocked holds.
        if (showLockButton || !lockEnabled) {
            return context.getResources().getString(R.string.common_status_locked);
        }
        return statusText(context, isLocked);
    }
}
