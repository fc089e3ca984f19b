// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart, not served here): the helpers the
// pie rotation listener calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.view.View;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
