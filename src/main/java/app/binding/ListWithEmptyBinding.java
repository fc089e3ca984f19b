/*
 * Shows or hides an included no-data layout depending on whether the item's distributor summary
 * list is empty. The summaries LiveData is observed as local field 0. Setting the item, a new
 * LiveData value and a full invalidation each set a dirty bit and schedule a rebind.
 * executeBindings recomputes emptiness, passes it to the included FlagBinding and runs that
 * child's bindings in the same pass. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.invoice.InvoiceSummaryViewModel;
import app.model.SalesContext;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.List;

public class ListWithEmptyBinding extends app.binding.BaseSingleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits in the view at slot 1 and fills slot 2 with its binding; the size of 4
        // matches the mapBindings count below.
        sIncludes.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 3);
    }

    private final ScrollView scrollView;
    private final LinearLayout contentContainer;
    private final FlagBinding noDataLayout;
    private long dirtyFlags = -1L;

    public ListWithEmptyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListWithEmptyBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, 1, (LinearLayout) bindings[3]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.noDataLayout = (FlagBinding) bindings[2];
        // Registering the child makes its rebind requests go through this binding.
        setContainedBinding(this.noDataLayout);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner for any LiveData it
        // observes.
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the no-data layout.
        this.noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child's bindings run from
        // this class's executeBindings.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListChanged((LiveData<List<SalesContext>>) variable, fieldId);
        }
        return false;
    }

    private boolean onListChanged(LiveData<List<SalesContext>> list, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceSummaryViewModel item = this.item;
        LiveData<List<SalesContext>> itemDistributorSummaries = null;
        boolean isEmptyItemDistributorSummariesValue = false;

        long dirtyFlagsAnd0x7L = dirtyFlags & 0x7L;
        if (dirtyFlagsAnd0x7L != 0) {
            if (item != null) {
                itemDistributorSummaries = item.getDistributorSummaries();
            }
            updateLiveDataRegistration(0, itemDistributorSummaries);
            // With no item or no LiveData, null is passed, so AppUtils.isEmpty alone decides how a
            // missing list is treated.
            isEmptyItemDistributorSummariesValue = AppUtils.isEmpty(itemDistributorSummaries != null ? itemDistributorSummaries.getValue() : null);
        }
        if (dirtyFlagsAnd0x7L != 0) {
            this.noDataLayout.setFlag(isEmptyItemDistributorSummariesValue);
        }
        // Runs the child's bindings now, even when no bit here changed, so a flag set above shows
        // in the same pass.
        ViewDataBinding.executeBindingsOn(noDataLayout);
    }

    @Override
    public void setItem(InvoiceSummaryViewModel item) {
        this.item = item;
        synchronized (this) {
            // Example: setItem leaves 0x2, and 0x2 & 0x7 is non-zero, so the summaries LiveData is
            // fetched and registered again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
}
