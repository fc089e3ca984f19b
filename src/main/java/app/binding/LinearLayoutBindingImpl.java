package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.SalesQuery;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Sets the included no-data layout's flag from whether the distributor summaries are empty. Dirty
 * bits: 0x1 items, 0x2 rowModel, 0x4 full invalidate.
 */
public class LinearLayoutBindingImpl extends LinearLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // no_data_layout is included inside slot 1, the list layout, and its binding takes slot 2.
        includes.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.ll_data, 3);
    }

    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout listLayout;
    @NonNull
    private final FlagBinding noDataBinding;
    private long dirtyFlags = -1;

    public LinearLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LinearLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the items LiveData at id 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.listLayout = (android.widget.LinearLayout) bindings[1];
        this.listLayout.setTag(null);
        this.noDataBinding = (FlagBinding) bindings[2];
        // Registering the included binding ties it to this binding, so it takes part in this
        // binding's rebinds.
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
        // Pending work also counts the included binding's own bits.
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both rebind fully on the next pass.
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((LiveData<List<SalesQuery>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(LiveData<List<SalesQuery>> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its LiveData.
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setRowModel(@Nullable OrderSummaryViewModel RowModel) {
        this.mRowModel = RowModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxLifecycleLiveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValueAppUtilAppUtilsIsEmpty = false;
        OrderSummaryViewModel rowModel = null;
        LiveData<List<SalesQuery>> rowModelItems = null;
        List<SalesQuery> liveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValue = null;

        rowModel = this.mRowModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // With a null rowModel, a null LiveData or a null value, isEmpty below receives null.
            if (rowModel != null) {
                // read rowModel.items
                rowModelItems = rowModel.getDistributorSummaries();
            }
            // Re-registering id 0 follows the current LiveData, or stops observing when it is
            // null.
            updateLiveDataRegistration(0, rowModelItems);


            if (rowModelItems != null) {
                // read rowModel.items.getValue()
                liveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValue = rowModelItems.getValue();
            }
            androidxLifecycleLiveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValueAppUtilAppUtilsIsEmpty = AppUtils.isEmpty(liveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValue);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            noDataBinding.setFlag(androidxLifecycleLiveDataOfJavaUtilListOfComDalvenoGenericDtoSalesQueryGetValueAppUtilAppUtilsIsEmpty);
        }
        // This runs every pass, after setFlag, so the new flag reaches the included view in the
        // same pass.
        executeBindingsOn(noDataBinding);
    }
}
