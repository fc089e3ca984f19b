// Stand-in for com.github.mikephil.charting.charts.PieRadarChartBase (MPAndroidChart, not served here): a
// round chart that the user turns by dragging. Touches go to the app's chart/gesture/PieRotationTouchListener.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

import chart.gesture.PieRotationTouchListener;

public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {

    private float rawRotationAngle = 270f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private PieRotationTouchListener touchListener;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private PieRotationTouchListener touchListener() {
        if (touchListener == null) {
            touchListener = new PieRotationTouchListener(this);
        }
        return touchListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        return touchListener().onTouch(this, event);
    }

    @Override
    public void computeScroll() {
        if (touchListener != null) {
            touchListener.updateDeceleration();
        }
    }

    /** The angle in degrees, 0 to 360 clockwise from 3 o'clock, of the point around the chart's center. */
    public float getAngle(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        return (float) ((degrees % 360 + 360) % 360);
    }

    public float getRawRotationAngle() {
        return rawRotationAngle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rawRotationAngle = angle;
        rotationAngle = (angle % 360 + 360) % 360;
        invalidate();
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void disableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public void enableScroll() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /** The entry drawn at the touched point, or null when the point is off the chart. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.sqrt(dx * dx + dy * dy) > getRadius()) {
            return null;
        }
        int index = getIndexForAngle(getAngle(x, y));
        return index < 0 ? null : new Highlight(0, index);
    }

    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The index of the entry drawn at the given angle, or -1. */
    protected abstract int getIndexForAngle(float angle);
}
