/*
 * Binds a summary block of six TextViews in a LinearLayout to an enabled flag, an amount, a count,
 * a rate, a label and a rank. Each setter writes a superclass field, sets one dirty bit, notifies
 * observers and requests a rebind. executeBindings takes a snapshot of the bits, clears them,
 * formats the amount with the common_taka_tv string, and rewrites only the views whose own bit or
 * bit 0x80 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.UiHelper;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.robiSfa.R;

public class OrderSummaryBinding extends MarketStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView valueText;
    /**
     * Setter bits: 1 is count, 2 is amount, 4 is enabled, 0x10 is rank, 0x20 is rate and 0x40 is
     * label.
     */
    private long mDirtyFlags = -1L;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is kept here as valueText. The root container and the other five text views go to
        // the superclass constructor in the order its parameters expect.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        this.container.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.firstValue.setTag(null);
        this.secondValue.setTag(null);
        this.thirdValue.setTag(null);
        this.fourthValue.setTag(null);
        this.fifthValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setAmount(double amount) {
        this.amount = amount;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setRate(double rate) {
        this.rate = rate;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        // The label is stored in title, which executeBindings writes into secondValue.
        this.title = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setRank(Integer rank) {
        this.rank = rank;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer count = this.count;
        double amount = this.amount;
        boolean enabled = this.enabledFlag;
        String fromText = this.label;
        Integer rank = this.rank;
        double rate = this.rate;
        String label = this.title;
        String amountLabel = null;
        // each dirty-flag bit marks one bound variable that changed; 0x80 means all
        long j1 = dirtyFlags & 0x81L;
        long j2 = dirtyFlags & 0x82L;
        if (j2 != 0L)
            amountLabel = UiHelper.formatWithResolved(getRoot().getContext(), this.firstValue.getResources().getString(R.string.common_taka_tv), amount);
        long j3 = dirtyFlags & 0x84L;
        long j4 = dirtyFlags & 0x90L;
        long j5 = dirtyFlags & 0xA0L;
        long j6 = dirtyFlags & 0xC0L;
        long j7 = dirtyFlags & 0x88L;
        if (j7 != 0L)
            ViewBinder.setOptionalLabeled(this.valueText, this.valueText.getResources().getString(R.string.order_summary_from_tv), fromText);
        if (j2 != 0L)
            ViewBinder.setResourceText(this.firstValue, amountLabel);
        if (j6 != 0L)
            TextViewBindingAdapter.setText(this.secondValue, label);
        // count is an Integer and may be null. It is passed unchanged with the count label.
        if (j1 != 0L)
            ViewBinder.setLabeledValue(this.thirdValue, this.thirdValue.getResources().getString(R.string.ims_summary_ims_count_colon), count);
        if (j4 != 0L)
            ViewBinder.setLabeledValue(this.fourthValue, this.fourthValue.getResources().getString(R.string.order_summary_quantity_colon), rank);
        // fifthValue depends on two bits: enabled sets its visibility and rate sets its text, so
        // either can change without touching the other.
        if (j3 != 0L)
            ViewBinder.setVisibleIfTrue(this.fifthValue, enabled);
        if (j5 != 0L)
            ViewBinder.setLabeledAmount(this.fifthValue, this.fifthValue.getResources().getString(R.string.order_summary_total_volume_tv), rate);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because 0x80 is part of every mask, the next pass refreshes all six text views.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }
}
