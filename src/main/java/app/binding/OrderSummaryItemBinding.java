/*
 * Fills an order summary row with a formatted amount, a labelled code, quantity, title and count,
 * and a volume line whose visibility follows the active flag. Each setter stores its value, ORs
 * its own bit into mDirtyFlags, notifies its property id and requests a rebind. executeBindings
 * snapshots and clears the bits, then updates only the views whose mask meets them. Bit 0x80 from
 * invalidateAll is part of every mask, so it forces a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

public class OrderSummaryItemBinding extends OrderProductSummaryItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * A null id map means no view is looked up by id; all seven slots are filled from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;

    public OrderSummaryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are needed because every input is a plain field; slot 2 is not handed
        // to the parent and is kept locally as mboundView2.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.container.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText3.setTag(null);
        this.valueText4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is not any setter's bit but is included in every mask below, so this one
                // assignment rebinds all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActive(boolean Shown) {
        this.mActive = Shown;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setAmount(double Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setCount(Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setVolume(double Volume) {
        this.mVolume = Volume;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setQuantity(Integer Quantity) {
        this.mQuantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read only after the flags are cleared, so a value set during the pass is
        // either picked up now or triggers another pass.
        double Amount = this.mAmount;
        double Volume = this.mVolume;
        boolean Active = this.mActive;
        Integer Count = this.mCount;
        String AmountText = null;
        String Code = this.mCode;
        Integer Quantity = this.mQuantity;
        String Title = this.mTitle;

        // For example, after setAmount the flags are 0x1, and 0x1 & 0x81 is nonzero, so the amount
        // text is rebuilt from common_taka_tv and written into titleText while the other blocks
        // skip.
        if ((dirtyFlags & 0x81L) != 0) {
            AmountText = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.titleText.getResources().getString(R.string.common_taka_tv), Amount);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewBinder.setOptionalLabeled(this.mboundView2, this.mboundView2.getResources().getString(R.string.order_summary_from_tv), Code);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBinder.setResourceText(this.titleText, AmountText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBinder.setLabeledValue(this.valueText1, this.valueText1.getResources().getString(R.string.order_summary_quantity_colon), Quantity);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.valueText2, Title);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBinder.setLabeledValue(this.valueText3, this.valueText3.getResources().getString(R.string.order_summary_order_colon), Count);
        }
        // valueText4 answers to two bits: 0x4 applies Active to its visibility, and 0x2 below sets
        // its volume text, so setVolume alone leaves its visibility unchanged.
        if ((dirtyFlags & 0x84L) != 0) {
            ViewBinder.setVisibleIfTrue(this.valueText4, Active);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            ViewBinder.setLabeledAmount(this.valueText4, this.valueText4.getResources().getString(R.string.order_summary_total_volume_tv), Volume);
        }
    }
}
