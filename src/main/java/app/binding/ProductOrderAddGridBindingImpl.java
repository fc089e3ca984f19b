package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;

import order.OrderSettingsViewModel;
import app.base.ViewBinder;

/**
 * Binds the product grid for adding to an order. loading drives the visibility of emptyContainer,
 * and searchText fills the cart total label.
 */
public class ProductOrderAddGridBindingImpl extends ProductOrderAddGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 12 come from ids. Slot 0 is the root, and slots 1 and 2 are found by tag, so
        // 13 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.llBrand, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.ic_search, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.ivClearSearch, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.ivCart, 10);
        sViewsWithIds.put(R.id.tv_total, 11);
        sViewsWithIds.put(R.id.iv_add_order, 12);
    }

    private long mDirtyFlags = -1;

    // Layout
    private final LinearLayout rootLayout;
    private final TextView tvTotal;

    public ProductOrderAddGridBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 13,
                        sIncludes, sViewsWithIds
                )
        );
    }

    private ProductOrderAddGridBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0,
                (ChipGroup) bindings[5], (EditText) bindings[7],
                (ImageView) bindings[6], (ImageView) bindings[12],
                (ImageView) bindings[10], (ImageView) bindings[8],
                (LinearLayout) bindings[1], (LinearLayout) bindings[4],
                (NestedScrollView) bindings[3], (RecyclerView) bindings[9],
                (TextView) bindings[11]
        );
        this.emptyContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTotal = (TextView) bindings[2];
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bits: 0x1 loading, 0x4 searchText, 0x8 full rebind. No setter uses 0x2.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OrderSettingsViewModel vm) {
        // Only stores the view model: no dirty bit, no notification, no rebind. executeBindings
        // never reads this field.
        this.viewModel = vm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean boolean_ = false;
        String string = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean_ = this.loading;
        string = this.searchText;

        // 0x9 is the loading bit plus full rebind. emptyContainer is shown while loading is true.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setVisibleIfTrue(this.emptyContainer, boolean_);
        }
        // 0xc is the searchText bit plus full rebind. tvTotal gets the cart label joined with
        // searchText, which is null if never set.
        if ((dirtyFlags & 0xcL) != 0) {
            String localize = this.tvTotal
                    .getResources()
                    .getString(R.string.order_product_list_grid_view_cart);
            ViewBinder.setLabeledString(this.tvTotal, localize, string);
        }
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
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }
}
