/*
 * Binds a scroll view holding an included no-data layout and sets that layout's flag from whether
 * the selected view model's dealer summary list is empty. Setting the selected item, or a change
 * in the observed LiveData, sets dirty bits and requests a rebind. executeBindings then re-reads
 * the list, re-registers the LiveData and pushes the flag down before rebinding the included
 * layout, which shares the lifecycle owner.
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

import com.dalveno.robiSfa.R;

import app.model.SalesQuery;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;

import java.util.List;

public class DataOrNoDataBinding extends ListHeaderBinding {

    /**
     * The include sits inside the view at slot 1 and gets slot 2 in the bindings array, while
     * ll_data is mapped to slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 3);
    }

    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new selected item and 0x4 a full invalidation;
     * starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout llData;
    private final ScrollView scrollView;
    private final FlagBinding noDataLayout;

    public DataOrNoDataBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root, 4, sIncludes, sViewsWithIds
                )
        );
    }

    private DataOrNoDataBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // One local field is reserved for the observed LiveData, and slot 0 holds the scroll view.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.llData = (LinearLayout) bindings[1];
        this.llData.setTag(null);
        this.noDataLayout = (FlagBinding) bindings[2];
        setContainedBinding(this.noDataLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataList((LiveData<List<SalesQuery>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataList(LiveData<List<SalesQuery>> DataList, int fieldId) {
        // Only a fieldId of 0, meaning the LiveData value itself changed, marks the list dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding runs under the same lifecycle owner as this one.
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSelectedItem(OrderSummaryViewModel selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OrderSummaryViewModel selectedItem;
        LiveData<List<SalesQuery>> dataList = null;
        boolean boolean_ = false;
        List<SalesQuery> data = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        selectedItem = this.selectedItem;
        // Any of the three bits triggers a re-read; for example after setSelectedItem the flags
        // are 0x2, 0x2 & 0x7 is nonzero, so the new item's list is fetched and its emptiness
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (selectedItem != null) {
                dataList = selectedItem.getDealerSummaries();
            }
            // Registering even a null list replaces the previous item's LiveData, so changes to an
            // old list stop triggering rebinds here.
            updateLiveDataRegistration(0, dataList);
            if (dataList != null) {
                data = dataList.getValue();
            }
            boolean_ = AppUtils.isEmpty(data);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.noDataLayout.setFlag(boolean_);
        }
        // The included layout is rebound on every pass, even when no bit here was set, so its own
        // pending changes are applied.
        ViewDataBinding.executeBindingsOn(this.noDataLayout);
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
            mDirtyFlags = 0x4;
        }
        noDataLayout.invalidateAll();
        requestRebind();
    }
}
