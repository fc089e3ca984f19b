package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.base.ViewBinder;

/**
 * Shows or hides three rows and a divider from four flags. layoutFirst is the root and has no
 * visibility binding.
 */
public class CartDetailsCampaignListItemBindingImpl extends CartDetailsCampaignListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 8 are texts with no binding expression; slots 0 to 3 are the layouts and slot
        // 4 the divider, 9 slots in all.
        sViewsWithIds.put(R.id.tv_product, 5);
        sViewsWithIds.put(R.id.tv_amount_percentage, 6);
        sViewsWithIds.put(R.id.tv_quantity, 7);
        sViewsWithIds.put(R.id.tv_discount_amount, 8);
    }

    private final LinearLayout layoutFirst;
    private final LinearLayout layoutSecond;
    private final LinearLayout layoutThird;
    private final LinearLayout layoutFourth;

    /**
     * Dirty bits: 0x1 showSecond, 0x2 hideOther, 0x8 showFourth, 0x10 showThird, 0x20 full rebind.
     * 0x4 is not read by any mask.
     */
    private long mDirtyFlags = -1L;

    public CartDetailsCampaignListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CartDetailsCampaignListItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The text casts follow the superclass parameter order, not the slot order: 6, 8, 5, 7.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[4]
        );
        this.layoutFirst = (LinearLayout) bindings[0];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (LinearLayout) bindings[1];
        this.layoutSecond.setTag(null);
        this.layoutThird = (LinearLayout) bindings[2];
        this.layoutThird.setTag(null);
        this.layoutFourth = (LinearLayout) bindings[3];
        this.layoutFourth.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask below, so a full rebind sets every visibility.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
        }
        return false;
    }

    @Override
    public void setShowFourth(boolean showFourth) {
        this.showFourth = showFourth;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setHideOther(boolean hideOther) {
        this.hideOther = hideOther;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setShowThird(boolean showThird) {
        this.showThird = showThird;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showSecond = this.showSecond;
        boolean hideOther = this.hideOther;
        boolean showFourth = this.showFourth;
        boolean showThird = this.showThird;
        boolean hideOtherBoolean = false;

        // Computed only under the same mask as the divider binding, so its default of false is
        // never applied on its own.
        if ((dirtyFlags & 0x22L) != 0) {
            hideOtherBoolean = !hideOther;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBinder.setVisibleIfTrue(this.layoutSecond, showSecond);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinder.setVisibleIfTrue(this.layoutThird, showThird);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBinder.setVisibleIfTrue(this.layoutFourth, showFourth);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The divider is shown when hideOther is false.
            ViewBinder.setVisibleIfTrue(this.divider, hideOtherBoolean);
        }
    }
}
