/*
 * Abstract base for a pie-chart summary card. It holds the card's layout, two icons, the chart and
 * five text views as public final fields, which the constructor fills from parameters that a
 * generated subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieChartSummaryBinding
        extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final ImageView leftIcon;
    public final PieChart pieChart;
    public final TextView percentText;
    public final TextView countText;
    public final TextView unitText;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Parameters arrive in a different order from the field list: the two images go to leftIcon
     * then rightIcon, and the five text views go to title, value, percent, count and unit.
     */
    protected PieChartSummaryBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, PieChart pieChart, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(object, view, n);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.contentLayout = linearLayout;
        this.pieChart = pieChart;
        this.titleText = textView;
        this.valueText = textView2;
        this.percentText = textView3;
        this.countText = textView4;
        this.unitText = textView5;
    }
}
