/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

/** The platform's default handling, which a subclass extends. */
public class AccessibilityDelegateCompat {
    private final View.AccessibilityDelegate platform = ViewCompat.platform();

    public AccessibilityDelegateCompat() {
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        platform.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        platform.onInitializeAccessibilityNodeInfo(host, info.getInfo());
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return platform.performAccessibilityAction(host, action, args);
    }
}
