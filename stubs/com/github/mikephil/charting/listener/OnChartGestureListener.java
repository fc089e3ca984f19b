// Stand-in for com.github.mikephil.charting.listener.OnChartGestureListener (MPAndroidChart, not served
// here): the gestures the pie rotation listener reports.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

    void onChartLongPressed(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);
}
