// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, not served here): a plain view
// that draws the slices, hole and center text it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends PieRadarChartBase<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private CharSequence centerText = "";
    private float centerTextSizeSp = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Radius of the hole, in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius of the light ring around the hole, in percent of the chart's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeSp) {
        centerTextSizeSp = sizeSp;
        invalidate();
    }

    private float total(IPieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return sum;
    }

    @Override
    protected int getIndexForAngle(float angle) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return -1;
        }
        float sum = total(set);
        if (sum <= 0f) {
            return -1;
        }
        float a = ((angle - getRotationAngle()) % 360 + 360) % 360;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f * mPhaseY;
            if (a < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        if (radius <= 0f) {
            return;
        }
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float sum = set == null ? 0f : total(set);
        float density = getResources().getDisplayMetrics().density;
        if (set != null && sum > 0f) {
            float start = getRotationAngle();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = Math.abs(set.getEntryForIndex(i).getValue());
                float sweep = value / sum * 360f * mPhaseY;
                slicePaint.setColor(set.getColor(i));
                slicePaint.setAlpha(mHighlighted != null && mHighlighted.getEntryIndex() != i ? 160 : 255);
                canvas.drawArc(box, start, sweep, true, slicePaint);
                double mid = Math.toRadians(start + sweep / 2f);
                float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
                float lx = cx + (float) (Math.cos(mid) * labelRadius);
                float ly = cy + (float) (Math.sin(mid) * labelRadius);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(11f * density);
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (mData.isDrawValuesEnabled() && sweep > 0f) {
                    String text = usePercentValues
                            ? String.format(java.util.Locale.getDefault(), "%.1f %%", value / sum * 100f)
                            : String.valueOf(set.getEntryForIndex(i).getValue());
                    canvas.drawText(text, lx, ly, textPaint);
                    ly += textPaint.getTextSize();
                }
                String label = set.getEntryForIndex(i).getLabel();
                if (drawEntryLabels && label != null && sweep > 0f) {
                    canvas.drawText(label, lx, ly, textPaint);
                }
                start += sweep;
            }
        }
        if (drawHole) {
            holePaint.setColor(Color.WHITE);
            holePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, holePaint);
        }
        if (centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerTextSizeSp,
                    getResources().getDisplayMetrics()));
            int width = (int) Math.max(1f, radius * 2f * Math.max(holeRadiusPercent, 50f) / 100f);
            StaticLayout layout = new StaticLayout(centerText, textPaint, width, Layout.Alignment.ALIGN_CENTER,
                    1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
