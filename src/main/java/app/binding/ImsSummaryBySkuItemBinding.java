package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views and values of a summary block. mCount and mSize are Integer and may be null, while the
 * double amounts stay 0.0 until set.
 */
public abstract class ImsSummaryBySkuItemBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final TextView amountView;

    public final TextView rateView;

    public final TextView totalView;

    public final TextView noteView;

    public final TextView labelView;

    protected String mLabel;

    protected Integer mCount;

    protected double mAmount;

    protected double mTotal;

    protected Integer mSize;

    protected String mNote;

    protected boolean mActive;

    protected ImsSummaryBySkuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root,
                              TextView amount, TextView rate, TextView total, TextView note, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.amountView = amount;
        this.rateView = rate;
        this.totalView = total;
        this.noteView = note;
        this.labelView = label;
    }

    /**
     * The setters are abstract, so the concrete binding decides which view each value reaches.
     */
    public abstract void setActive(boolean active);

    public abstract void setAmount(double amount);

    public abstract void setCount(Integer count);

    public abstract void setTotal(double total);

    public abstract void setNote(String note);

    public abstract void setSize(Integer size);
}
