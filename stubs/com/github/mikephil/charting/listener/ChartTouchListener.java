// Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (MPAndroidChart, not served here):
// the base of the app's chart/gesture/PieRotationTouchListener, which the pie chart stand-in uses.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class ChartTouchListener<T extends Chart<?>> extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, SINGLE_TAP, LONG_PRESS, ROTATE
    }

    protected ChartGesture lastGesture = ChartGesture.NONE;

    /** 0 while no gesture runs; subclasses set their own modes. */
    protected int touchMode = 0;

    protected Highlight lastHighlighted;

    protected GestureDetector gestureDetector;

    protected T mChart;

    public ChartTouchListener(T chart) {
        this.mChart = chart;
        this.gestureDetector = new GestureDetector(chart.getContext(), this);
    }

    protected void saveTouchStart(MotionEvent event) {
        lastGesture = ChartGesture.NONE;
    }

    protected void saveLastTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchMode = 0;
        }
    }

    /** Picks the given entry, or clears the pick when the same entry is touched again. */
    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equals(lastHighlighted)) {
            mChart.highlightValue(null);
            lastHighlighted = null;
        } else {
            mChart.highlightValue(h);
            lastHighlighted = h;
        }
    }

    protected static float distance(float eventX, float startX, float eventY, float startY) {
        float dx = eventX - startX;
        float dy = eventY - startY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
