package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

import app.order.viewmodel.OrderViewModel;

/**
 * Binds tour_allowance_claim_list_filter_dialog_fragment: the date range, status and filter top
 * layouts are included under the root. The view model setter schedules a pass.
 */
public class BelleLioClaimListFilterDialogFragmentBinding extends PageBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;

    static {
        // The included layouts sit directly under the root (slot 0).
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"filter_date_range_layout", "filter_status_layout", "filter_top_layout"},
                new int[]{1, 2, 3},
                new int[]{R.layout.filter_date_range_layout, R.layout.filter_status_layout, R.layout.filter_top_layout});
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public BelleLioClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private BelleLioClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DateRangeBinding) bindings[1]
                , (FilterStatusLayoutBinding) bindings[2]
                , (FilterTopLayoutBinding) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.headerView);
        setContainedBinding(this.footerView);
        setContainedBinding(this.itemView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        if (this.itemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        this.itemView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.itemView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
        ViewDataBinding.executeBindingsOn(this.itemView);
    }
}
