/*
 * Binds a product row that shows a title, a subtitle, a quantity and a subtotal. mapBindings fills
 * nine slots: slot 0 is the root, slots 1 to 4 are tagged text views and slots 5 to 8 come from
 * the id table, and all but the root go to the superclass in its own order. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings then updates only the views
 * whose bits, or the full-refresh bit 0x10, are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class ProductQuantityItemBinding extends FridgeProductItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCodeTitle, 5);
        sViewsWithIds.put(R.id.tvQuantityTitle, 6);
        sViewsWithIds.put(R.id.gQuantityEnd, 7);
        sViewsWithIds.put(R.id.tvAmountTitle, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ProductQuantityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProductQuantityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the slot numbers here are
        // unsorted; these casts decide which view each superclass field refers to.
        super(bindingComponent, root, 0
            , (Guideline) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These superclass fields hold the tagged views, and their tags are cleared here just like
        // the root's.
        this.subTotalView.setTag(null);
        this.subtitleView.setTag(null);
        this.quantityLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the refresh bit and is part of every mask in executeBindings, so a
                // refresh rebinds all four views.
                mDirtyFlags = 0x10L;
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
    public void setSubTotal(@Nullable Double SubTotal) {
        this.subTotal = SubTotal;
        synchronized(this) {
            // Dirty bits: 0x1 is the title, 0x2 the subtitle, 0x4 the subtotal and 0x8 the
            // quantity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setQuantity(@Nullable Integer Quantity) {
        this.quantity = Quantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        String subtitleString = this.subtitle;
        String titleString = this.title;
        Double subTotal = this.subTotal;
        Integer quantity = this.quantity;

        // Each mask pairs one value bit with 0x10. For example, after only setTitle dirtyFlags is
        // 0x1: 0x1 & 0x11 is nonzero, so subtitleLabel gets the title, while 0x1 & 0x14, 0x1 &
        // 0x12 and 0x1 & 0x18 are all zero, so the other three views keep their text.
        if ((dirtyFlags & 0x14L) != 0) {
            // The subtotal goes through setPercentText into subtitleView and the quantity through
            // setCountAmount into subTotalView, while the title and the subtitle go into
            // subtitleLabel and quantityLabel.
            ViewBinder.setPercentText(this.subtitleView, subTotal);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBinder.setResourceText(this.subtitleLabel, titleString);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBinder.setResourceText(this.quantityLabel, subtitleString);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBinder.setCountAmount(this.subTotalView, quantity);
        }
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
