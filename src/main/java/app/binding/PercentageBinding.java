/*
 * Treats amount as a fraction of 1 and turns it into two weighted views and a numeric label.
 * setAmount() stores the boxed value and requests a rebind. executeBindings() then unboxes it,
 * derives the remaining share and the value times 100, and applies all three in one pass. The four
 * views are held in private fields here rather than in DoubleValueBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

/**
 * Splits a bar into two weighted views and shows the share as a number. Bit 0x1 marks amount as
 * changed and invalidateAll() sets 0x2. executeBindings() acts on either (mask 0x3).
 */
public class PercentageBinding extends DoubleValueBinding{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout root;
    private final TextView percentText;
    private final View firstView;
    private final View secondView;
    private long mDirtyFlags = -1;

    public PercentageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root, the first and second weighted views, and the percent text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PercentageBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The base class receives no views, so this class casts and keeps each slot itself.
        super(bindingComponent, root, 0);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.firstView = (View) bindings[1];
        this.firstView.setTag(null);
        this.secondView = (View) bindings[2];
        this.secondView.setTag(null);
        this.percentText = (TextView) bindings[3];
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
        return false;
    }

    @Override
    public void setAmount(java.lang.Double Amount) {
        this.mAmount = Amount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double amount = this.mAmount;
        double amountDouble100 = 0;
        double amount1 = 0;
        double amountDouble1 = 0;

        // For an amount of 0.25, firstView gets weight 0.25, secondView gets weight 0.75, and
        // percentText receives 25.0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(amount)
            amount1 = ViewDataBinding.safeUnbox(amount);

            // read 1.0 - safeUnbox(amount)
            amountDouble1 = 1.0 - amount1;
            // read safeUnbox(amount) * 100
            amountDouble100 = amount1 * 100;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // firstView receives the boxed amount itself, not the unboxed copy, while the other
            // two values come from the unboxed one.
            ViewBinder.setLinearWeightValue(this.firstView, amount);
            ViewBinder.setLinearWeightValue(this.secondView, amountDouble1);
            ViewBinder.setCurrencyText(this.percentText, amountDouble100);
        }
    }

}
