/*
 * Shows or hides the included no-data layout according to whether OrderSummaryViewModel's product
 * summary list is empty, and keeps that child binding in step with this one. Setting a view model
 * or changing the list marks a dirty bit and requests a rebind. executeBindings re-registers the
 * summaries LiveData as local field 0, reads its current list, passes the emptiness flag to the
 * child, and then runs the child's own bindings. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

import app.model.SalesQuery;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;

import java.util.List;

/**
 * Binds OrderSummaryViewModel's product summary list to the included no-data layout. The stored dirty
 * bits are 0x1 when the observed list changed, 0x2 when a view model was set, and 0x4 when a full
 * rebind was requested.
 */
public class ProductListBinding extends OrderSummaryByProductFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // The array has four slots: slot 0 is the ScrollView root, slot 1 the tagged LinearLayout
        // into which no_data_layout is included, slot 2 that include's binding, and slot 3 the
        // ll_data view found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
    }

    private static final SparseIntArray viewIdsMap;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.ll_data, 3);
    }

    private final ScrollView scrollView;
    private final LinearLayout dataLayout;
    private final FlagBinding noDataBinding;
    private long dirtyFlags = -1L;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[3]);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dataLayout = (android.widget.LinearLayout) bindings[1];
        this.dataLayout.setTag(null);
        this.noDataBinding = (app.binding.FlagBinding) bindings[2];
        // Marks the include as a child of this binding; executeBindings then drives it through
        // executeBindingsOn.
        setContainedBinding(this.noDataBinding);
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
        // The whole tree counts as pending while the include still has work, even when this
        // binding's own bits are clear.
        if (this.noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // Invalidating the include as well means a full rebind also refreshes everything inside
        // the no-data layout.
        this.noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChanged((LiveData<List<SalesQuery>>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<List<SalesQuery>> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include observe LiveData under the same lifecycle as this
        // binding.
        this.noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable OrderSummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelDataEmpty = false;
        LiveData<List<SalesQuery>> viewModelData = null;
        List<SalesQuery> viewModelDataVal = null;
        OrderSummaryViewModel ViewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                viewModelData = ViewModel.getProductSummaries();
            }
            // Passing null when no view model is set drops any earlier registration, so a replaced
            // view model's list no longer triggers onDataChanged.
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                viewModelDataVal = viewModelData.getValue();
            }

            // The list stays null when there is no view model or the LiveData has no value yet;
            // AppUtils.isEmpty decides what that means for the flag.
            viewModelDataEmpty = AppUtils.isEmpty(viewModelDataVal);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the included no-data layout is shown for an empty list
            this.noDataBinding.setFlag(viewModelDataEmpty);
        }
        // Runs on every pass, not only when this binding's bits were set, so changes queued inside
        // the include are applied here too.
        ViewDataBinding.executeBindingsOn(this.noDataBinding);
    }
}
