/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.view;

import android.view.KeyEvent;

public final class KeyEventCompat {
    private KeyEventCompat() {
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
