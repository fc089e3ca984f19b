/*
 * Binds a grid tile's caption to a card title. setCardTitle stores the title, sets bit 0x1 and
 * requests a rebind. executeBindings copies and clears the flags, and rewrites caption when 0x1 or
 * the invalidation bit 0x2 is set. The card, background and image views are found by id only and
 * receive no bound values.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class GridItemBinding extends ProductBrandItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.itemBackground, 3);
        sViewsWithIds.put(R.id.iv_grid_item_image, 4);
    }

    /**
     * Starts as all ones, so the binding is pending until invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public GridItemBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2–4 come from sViewsWithIds; slot 0 is the root rightBox and slot 1 is caption.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2], (android.widget.LinearLayout) bindings[3],
                (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[0],
                (TextView) bindings[1]);
        this.rightBox.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCardTitle(String cardTitle) {

        this.mCardTitle = cardTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        String cardTitle = this.mCardTitle;

        // 0x3 means the title changed or full invalidation. A null title is passed unchanged to
        // the standard text adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, cardTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
