package com.dalveno.generic.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Draws a rounded track centred vertically in the view, with a filled part whose width is progress
 * divided by maxProgress.
 */
public class LinearProgressWithIconView extends View {

    private Paint progressPaint;
    private Paint backgroundPaint;

    private int maxProgress = 31; // Default max progress
    private int progress = 20;    // Default current progress

    private float barHeight = 40f;  // Height of the progress bar
    private float cornerRadius = 20f; // Corner radius of the progress bar

    public LinearProgressWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // Paint for filled progress (green)
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#66BB6A")); // Green color for progress

        // Paint for the unfilled part (light background)
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#C8E6C9")); // Light green background
    }

    /**
     * No range check is made, and invalidate only schedules a redraw, so onDraw uses whatever pair
     * was set last.
     */
    public void setProgress(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate(); // Redraw the progress bar
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float totalWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        float centerY = getHeight() / 2f;
        float left = getPaddingStart();
        float right = left + totalWidth;
        // The bar keeps a fixed 40 px height centred in the view; in a 100 px tall view it spans y
        // = 30 to y = 70.
        float top = centerY - (barHeight / 2);
        float bottom = centerY + (barHeight / 2);

        // Calculate progress width
        float progressFraction = (float) progress / maxProgress;
        // Not clamped: 20 / 31 of a 310 px track is about 200 px, progress above max draws past
        // the track, and maxProgress 0 gives Infinity or NaN in float division rather than an
        // exception.
        float progressWidth = totalWidth * progressFraction;

        float progressRight = left + progressWidth;

        Log.d("asdp", "width: " + totalWidth + ",centerY: " + centerY + ",left: " + left+", right: " + right +", top: " + top
                +", bottom: "+ bottom+", progressRatio: " + progressFraction +" , progressEndX: " + progressRight);
        // Draw the background (light green)
        RectF backgroundRect = new RectF(left, top, right, bottom);
        // The background goes first so the fill is painted over it.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Draw the progress (green)
        RectF progressRect = new RectF(left, top, progressRight, bottom);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }
}
