/*
 * Declares the abstract base for a detail binding. It exposes nine text views and a divider as
 * public final fields, which the constructor fixes once. It also holds a protected boolean flag
 * and leaves divider visibility to an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
    protected boolean mFlagOne;
    public final TextView labelOneText;
    public final TextView labelTwoText;
    public final TextView labelThreeText;
    public final TextView labelFourText;
    public final TextView labelFiveText;
    public final TextView labelSixText;
    public final TextView labelSevenText;
    public final TextView labelEightText;
    public final TextView labelNineText;
    public final View divider;

    /**
     * Passes the binding component, the root view and the count of observed local fields on to
     * ViewDataBinding. It then stores the views the subclass resolved from the layout.
     */
    protected BaseDetailBinding(Object any, View view, int localFieldCount, TextView labelOneText, TextView labelTwoText, TextView labelThreeText, TextView labelFourText, TextView labelFiveText, TextView labelSixText, TextView labelSevenText, TextView labelEightText, TextView labelNineText, View divider) {
        super(any, view, localFieldCount);
        this.labelOneText = labelOneText;
        this.labelTwoText = labelTwoText;
        this.labelThreeText = labelThreeText;
        this.labelFourText = labelFourText;
        this.labelFiveText = labelFiveText;
        this.labelSixText = labelSixText;
        this.labelSevenText = labelSevenText;
        this.labelEightText = labelEightText;
        this.labelNineText = labelNineText;
        this.divider = divider;
    }

    /**
     * Subclasses decide how the divider is shown or hidden for the given flag.
     */
    public abstract void setShowDivider(boolean visible);
}
