/*
 * Stand-in for the Android support library (com.android.support:support-v4 22.x, not served), which the
 * image slider library (com.daimajia.slider 1.1.5) is built against: only the members the slider calls,
 * each passing on to the platform API that the support class wraps.
 */
package android.support.v4.view;

import android.view.MotionEvent;

public final class MotionEventCompat {
    public static final int ACTION_MASK = MotionEvent.ACTION_MASK;
    public static final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
    public static final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;

    private MotionEventCompat() {
    }

    public static int getActionIndex(MotionEvent event) {
        return event.getActionIndex();
    }

    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return event.findPointerIndex(pointerId);
    }

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
