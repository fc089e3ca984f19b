/*
 * Data binding base for a pie chart panel: it stores final references to the PieChart, two arrow
 * images, a summary layout and four TextViews. Unlike the other bases it declares no bindable
 * fields or abstract setters, so a subclass has only ViewDataBinding's own abstract methods to
 * implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieChartBinding extends ViewDataBinding {

    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final LinearLayout layoutSummary;
    public final PieChart pieChart;
    public final TextView tvLabel;
    public final TextView tvPercent;
    public final TextView tvTitle;
    public final TextView tvValue;

    /**
     * ivNext comes before ivPrevious in the argument list.
     */
    protected PieChartBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivNext,
            ImageView ivPrevious,
            LinearLayout layoutSummary,
            PieChart pieChart,
            TextView tvLabel,
            TextView tvPercent,
            TextView tvTitle,
            TextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.layoutSummary = layoutSummary;
        this.pieChart = pieChart;
        this.tvLabel = tvLabel;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

}
