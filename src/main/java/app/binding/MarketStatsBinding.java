/*
 * Abstract binding base for a stats row: a linear container with five text views, exposed as
 * public final fields, and abstract setters for an enabled flag, an amount, a count, a rate, a
 * label and a rank. The protected fields hold the bound values for subclasses. Count and rank are
 * boxed Integer values that can be null, while amount and rate are primitive doubles that default
 * to 0.0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MarketStatsBinding extends ViewDataBinding {

    public abstract void setEnabled(boolean enabled);

    public abstract void setAmount(double amount);

    public abstract void setCount(Integer count);

    public abstract void setRate(double rate);

    public abstract void setLabel(String label);

    public abstract void setRank(Integer rank);

    protected MarketStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TextView firstValue
            , TextView secondValue
            , TextView thirdValue
            , TextView fourthValue
            , TextView fifthValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    protected String title;
    protected Integer count;
    protected double amount;
    protected double rate;
    protected Integer rank;
    protected String label;
    protected boolean enabledFlag;

    public final LinearLayout container;
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;
    public final TextView fifthValue;
}
