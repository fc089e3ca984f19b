/*
 * Shows or hides an included no-data layout according to whether an OrderSummaryViewModel's
 * customer summaries list is empty. setItem and changes to the observed LiveData set bits in
 * mDirtyFlags. executeBindings reads the LiveData's current value, keeps that LiveData observed,
 * passes the empty check to the included FlagBinding and then flushes it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.model.SalesQuery;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;

import java.util.List;

public class ListWithNoDataBinding extends ItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the scroll view, 1 is the container hosting no_data_layout at slot 2,
        // and 3 is ll_data, found by id and handed to the superclass as its LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1,
                new String[]{"no_data_layout"},
                new int[]{2},
                new int[]{com.dalveno.robiSfa.R.layout.no_data_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_data, 3);
    }

    private final FlagBinding noDataLayout;

    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout dataContainer;

    /**
     * Bit 0x1 means the LiveData changed, 0x2 means setItem ran and 0x4 means a full invalidate;
     * executeBindings acts when any of them (mask 7) is set.
     */
    private long mDirtyFlags = -1L;

    public ListWithNoDataBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The field count of 1 matches the single observed field, the LiveData registered under id 0.
     */
    private ListWithNoDataBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                1,
                (LinearLayout) bindings[3]);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.dataContainer = (LinearLayout) bindings[1];
        this.dataContainer.setTag(null);

        this.noDataLayout = (FlagBinding) bindings[2];
        setContainedBinding(noDataLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered, so every other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDataLiveData(
                        (LiveData<List<SalesQuery>>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataLiveData(LiveData<List<SalesQuery>> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(OrderSummaryViewModel Item) {
        // Stores the view model in the superclass field summary, sets 0x2, notifies property id
        // 216 and schedules a rebind. A null item is accepted and leads to a null list being
        // checked.
        this.summary = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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

        OrderSummaryViewModel item = summary;

        java.util.List<SalesQuery> customerSummariesIsEmptyCustomerSummaries2 = null;
        androidx.lifecycle.LiveData<java.util.List<SalesQuery>> customerSummaries = null;
        boolean customerSummariesIsEmpty = false;

        if ((dirtyFlags & 7L) != 0) {
            if (item != null) {
                // read item.customerSummaries
                customerSummaries = item.getCustomerSummaries();
            }
            // Called even with null, which stops observation of the previous item's LiveData, so a
            // replaced item no longer triggers rebinds.
            updateLiveDataRegistration(0, customerSummaries);

            if (customerSummaries != null) {
                // read item.customerSummaries.value
                customerSummariesIsEmptyCustomerSummaries2 = customerSummaries.getValue();
            }

            // Example: when the item is null, or its LiveData has no value yet, the list stays
            // null, and that null is what AppUtils.isEmpty receives.
            customerSummariesIsEmpty = AppUtils.isEmpty(customerSummariesIsEmptyCustomerSummaries2);
        }

        if ((dirtyFlags & 7L) != 0) {
            this.noDataLayout.setFlag(customerSummariesIsEmpty);
        }

        // Runs the included binding's pending work even on a pass where none of this binding's
        // bits was set.
        ViewDataBinding.executeBindingsOn(noDataLayout);

    }
}
