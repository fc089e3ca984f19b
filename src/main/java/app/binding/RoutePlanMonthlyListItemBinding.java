package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.model.CalendarDay;

/**
 * selected and expanded are primitive booleans, false until set. The viewModel variable is a
 * CalendarDay. A subclass implements the three setters.
 */
public abstract class RoutePlanMonthlyListItemBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final ImageView ivStart;
    public final ImageView ivEnd;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutEnd;
    public final TextView tvStart;
    public final TextView tvEnd;
    protected boolean selected;
    protected boolean expanded;
    protected CalendarDay viewModel;

    protected RoutePlanMonthlyListItemBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ImageView ivStart, ImageView ivEnd, LinearLayout layoutStart, LinearLayout layoutEnd, TextView tvStart, TextView tvEnd) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.tvStart = tvStart;
        this.tvEnd = tvEnd;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setExpanded(boolean expanded);

    public abstract void setViewModel(CalendarDay viewModel);
}
