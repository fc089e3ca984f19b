package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * A summary row filled from seven setter-backed properties. Nothing is observed, so every change
 * must arrive through a setter or through invalidateAll.
 */
public class OrderAmountByProductDialogListItemBindingImpl extends OrderAmountByProductDialogListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public OrderAmountByProductDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven views: container at index 0 and six text views. mboundView2 is kept
        // here, outside the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderAmountByProductDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);
        container.setTag((Object) null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag((Object) null);
        nameText.setTag((Object) null);
        valueText.setTag((Object) null);
        dateText.setTag((Object) null);
        statusText.setTag((Object) null);
        noteText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setRate(double rate) {
        this.rate = rate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setTotal(double total) {
        this.total = total;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setQuantity(java.lang.Integer quantity) {
        this.count = quantity;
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
        // Field Declarations
        java.lang.Integer viewModelQuantity = this.quantity;
        double viewModelRate = this.rate;
        double viewModelTotal = this.total;
        boolean viewModelEnabled = this.enabled;
        java.lang.String viewModelFromDate = this.description;
        java.lang.Integer viewModelCount = this.count;
        java.lang.String viewModelTitle = this.title;

        // Each mask is one property bit plus 0x80. Example: setRate sets 0x2, only 0x82 matches,
        // so nameText alone is rebound.
        if ((dirtyFlags & 0x90L) != 0) {
            // Label strings are read from resources on every pass, so they follow the current
            // configuration.
            ViewBinder.setOptionalLabeled(this.mboundView2, this.mboundView2.getResources().getString(R.string.order_summary_from_tv), viewModelFromDate);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            ViewBinder.setLabeledAmount(this.nameText, this.nameText.getResources().getString(R.string.common_taka_tv), viewModelRate);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBinder.setLabeledValue(this.valueText, this.valueText.getResources().getString(R.string.visited_colon), viewModelQuantity);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelTitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBinder.setLabeledValue(this.statusText, this.statusText.getResources().getString(R.string.order_summary_qty_colon), viewModelCount);
        }
        // noteText gets its visibility from enabled (0x8) and its text from total (0x4). After
        // invalidateAll both run, visibility first.
        if ((dirtyFlags & 0x88L) != 0) {
            ViewBinder.setVisibleIfTrue(this.noteText, viewModelEnabled);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            ViewBinder.setLabeledAmount(this.noteText, this.noteText.getResources().getString(R.string.order_summary_total_volume_tv), viewModelTotal);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Pending bits are replaced by 0x80, which every mask includes, so the next pass
            // rebinds all seven views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): quantity
        flag 1 (0x2L): rate
        flag 2 (0x4L): total
        flag 3 (0x8L): enabled
        flag 4 (0x10L): fromDate
        flag 5 (0x20L): count
        flag 6 (0x40L): title
        flag 7 (0x80L): null
    flag mapping end*/


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
