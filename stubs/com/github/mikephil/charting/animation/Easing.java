// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart, not served here): the easing
// a chart animation runs with.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        EaseInQuad;

        @Override
        public float getInterpolation(float input) {
            return input * input;
        }
    }
}
