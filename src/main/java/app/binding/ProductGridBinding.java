/*
 * Binds a product grid screen with a header row and a cart label above a scrolling list.
 * setLoadingFlag and setQuery store their value, set a bit in mDirtyFlags under a lock and request
 * a rebind. executeBindings then clears the bits and updates only the view whose input changed.
 * The header row's visibility follows the loading flag, and the cart label combines a string
 * resource with the query. The other views are passed to the parent class and are not touched
 * here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;

import com.google.android.material.chip.ChipGroup;

public class ProductGridBinding extends ProductOrderListGridFragmentBinding {

    /**
     * Slots 3 to 12 hold views without binding expressions, looked up by id; slot 0 is the root,
     * slot 1 the header row and slot 2 the cart label.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // 0x1 loadingFlag, 0x4 query, 0x8 invalidateAll
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView cartLabel;

    static {
        viewIdMap.put(com.dalveno.robiSfa.R.id.mainView, 3);
        viewIdMap.put(com.dalveno.robiSfa.R.id.llBrand, 4);
        viewIdMap.put(com.dalveno.robiSfa.R.id.chipGroup, 5);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ic_search, 6);
        viewIdMap.put(com.dalveno.robiSfa.R.id.etSearch, 7);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ivClearSearch, 8);
        viewIdMap.put(com.dalveno.robiSfa.R.id.recycler_view, 9);
        viewIdMap.put(com.dalveno.robiSfa.R.id.ivCart, 10);
        viewIdMap.put(com.dalveno.robiSfa.R.id.tv_total, 11);
        viewIdMap.put(com.dalveno.robiSfa.R.id.iv_add_order, 12);
    }

    public ProductGridBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
                (IncludedLayouts) null, viewIdMap));
    }

    private ProductGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ChipGroup) bindings[5],
                (EditText) bindings[7],
                (ImageView) bindings[6],
                (ImageView) bindings[12],
                (ImageView) bindings[10],
                (ImageView) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[4],
                (NestedScrollView) bindings[3],
                (RecyclerView) bindings[9],
                (TextView) bindings[11]);
        this.headerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cartLabel = (TextView) bindings[2];
        this.cartLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of both masks tested in executeBindings, so this forces both views
            // to update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoadingFlag(boolean loadingFlag) {
        // Bit 0x1 reaches the header check through mask 9 (0x1 | 0x8).
        this.mLoadingFlag = loadingFlag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        // Bit 0x4 reaches the cart label through mask 12 (0x4 | 0x8); a null query is passed on as
        // is.
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass keeps its bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingFlag = this.mLoadingFlag;

        String query = this.mQuery;
        // Example: setLoadingFlag(true) leaves flags 0x1. 0x1 & 9 is nonzero, so true is passed as
        // the header's visibility. 0x1 & 12 is zero, so the cart label is left as it was.
        if ((dirtyFlags & 9) != 0) {
            ViewBinder.setVisibleIfTrue(this.headerLayout, loadingFlag);
        }
        if ((dirtyFlags & 12) != 0) {
            ViewBinder.setLabeledString(this.cartLabel,
                    this.cartLabel.getResources().getString(com.dalveno.robiSfa.R.string.order_product_list_grid_view_cart),
                    query);
        }
    }
}
