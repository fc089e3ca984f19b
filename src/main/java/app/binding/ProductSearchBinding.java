/*
 * Binds a product search panel (chips, a search view, a product count and a recycler view) to a
 * ProductFilterViewModel. setItem marks bit 0x1 and invalidateAll marks bit 0x2. When either bit
 * is set, executeBindings reads getHasSelection and shows chip2 only when it returns true. Nothing
 * is observed, so a change in the selection reaches the chip only after setItem or invalidateAll
 * runs again.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.productselection.ProductFilterViewModel;

import com.google.android.material.chip.Chip;

public class ProductSearchBinding extends SearchChipBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cp_cancel, 2);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvTotalProducts, 3);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.search_view, 4);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.recycler_view, 5);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    /**
     * Six slots: 0 is the root LinearLayout, 1 is a chip the layout marks for binding, and 2 to 5
     * are the views from the id table.
     */
    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductSearchBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (Chip) bindings[2],
                (Chip) bindings[1],
                (RecyclerView) bindings[5],
                (SearchView) bindings[4],
                (TextView) bindings[3]);
        this.chip2.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask, so a full invalidate re-reads the selection even if
            // setItem was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ProductFilterViewModel Item) {
        // Stores into the superclass field item, sets 0x1, notifies property id 216 and requests a
        // rebind; a null item is accepted.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasSelection = false;
        // Example: with item null, hasSelection stays false and chip2 is passed false; an item
        // that reports a selection makes it pass true.
        final app.productselection.ProductFilterViewModel itemJavaLangObjectNullItem = item;

        if ((dirtyFlags & 0x3L) != 0) {
            if (itemJavaLangObjectNullItem != null) {
                // read item.getHasSelection()
                hasSelection = itemJavaLangObjectNullItem.getHasSelection();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinder.setVisibleIfTrue(this.chip2, hasSelection);
        }
    }
}
