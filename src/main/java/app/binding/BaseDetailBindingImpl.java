package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

/**
 * Row binding whose only bindable input is the divider flag. Dirty bits: 1 showDivider, 4 full
 * rebind; bit 2 is never set.
 */
public class BaseDetailBindingImpl extends BaseDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1, the container and the
     * divider, are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout containerLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_name, 2);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_code, 3);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_pack_size, 4);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_retailer_price, 5);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_quantity, 6);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_product_type, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_offer_price, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_discount_amount, 9);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_sub_total, 10);
    }

    public BaseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BaseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast index must
        // match its view's slot in the id map.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[10], (View) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Only the two tag-located views have their binding tags cleared.
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields (local field count 0), so nothing rebinds from field changes.
        return false;
    }

    @Override
    public void setShowDivider(boolean showDivider) {
        this.mFlagOne = showDivider;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean showDivider = this.mFlagOne;
        // rebind when the divider flag changed or everything was invalidated
        long j = dirtyFlags & 0x5L;
        // For example, after setShowDivider only bit 1 is set: 1 & 5 = 1, so the divider
        // visibility is updated.
        if (j != 0L)
            ViewBinder.setVisibleIfTrue(this.divider, showDivider);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
