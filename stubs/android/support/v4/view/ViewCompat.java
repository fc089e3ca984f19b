/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

public final class ViewCompat {
    public static final int OVER_SCROLL_NEVER = View.OVER_SCROLL_NEVER;
    public static final int LAYER_TYPE_NONE = View.LAYER_TYPE_NONE;
    public static final int LAYER_TYPE_HARDWARE = View.LAYER_TYPE_HARDWARE;
    public static final int IMPORTANT_FOR_ACCESSIBILITY_AUTO = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
    public static final int IMPORTANT_FOR_ACCESSIBILITY_YES = View.IMPORTANT_FOR_ACCESSIBILITY_YES;

    private ViewCompat() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }

    public static int getImportantForAccessibility(View view) {
        return view.getImportantForAccessibility();
    }

    public static void setImportantForAccessibility(View view, int mode) {
        view.setImportantForAccessibility(mode);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    /** The platform delegate hands each call to the compat delegate. */
    public static void setAccessibilityDelegate(View view, final AccessibilityDelegateCompat delegate) {
        view.setAccessibilityDelegate(delegate == null ? null : new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                delegate.onInitializeAccessibilityEvent(host, event);
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                delegate.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return delegate.performAccessibilityAction(host, action, args);
            }
        });
    }

    static View.AccessibilityDelegate platform() {
        return new View.AccessibilityDelegate();
    }
}
