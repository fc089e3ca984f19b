package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.orderdelivery.DeliveryFilter;
import app.orderdelivery.DeliveryFilterViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

/**
 * Dirty bits: 0x1 filterTwo, 0x2 filter LiveData, 0x4 filterOne, 0x8 DeliveryFilter value, 0x10
 * filterModel, 0x20 property 175, 0x40 property 48, 0x80 full invalidate.
 */
public class OrderVsDeliveryFilterFragmentBindingImpl extends OrderVsDeliveryFilterFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Both layouts are included inside slot 1, the content layout, at slots 2 and 3.
        includes.setIncludes(1, new String[]{"filter_top_layout", "filter_date_range_layout"}, new int[]{2, 3}, new int[]{R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.market_fragment_container, 4);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    private long dirtyFlags = -1;

    public OrderVsDeliveryFilterFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private OrderVsDeliveryFilterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed ids: 0 filterTwo, 1 filter LiveData, 2 filterOne, 3 DeliveryFilter value,
        // matching onFieldChange.
        super(bindingComponent, root, 4
                , (DateRangeBinding) bindings[3]
                , (FilterTopLayoutBinding) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
        );
        setContainedBinding(this.filterOne);
        setContainedBinding(this.filterTwo);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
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
        if (filterTwo.hasPendingBindings()) {
            return true;
        }
        if (filterOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        filterTwo.invalidateAll();
        filterOne.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilterTwo((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFilterData((LiveData<DeliveryFilter>) object, fieldId);
            case 2:
                return onChangeFilterOne((DateRangeBinding) object, fieldId);
            case 3:
                return onChangeFilterModel((DeliveryFilter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterOne(DateRangeBinding filterOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterData(LiveData<DeliveryFilter> filterData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterTwo(FilterTopLayoutBinding filterTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterModel(DeliveryFilter filterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterTwo.setLifecycleOwner(lifecycleOwner);
        filterOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFilterModel(@Nullable DeliveryFilterViewModel FilterModel) {
        this.mFilterModel = FilterModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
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
        Calendar filterDataValueToDate = null;
        Calendar filterDataFromDate = null;
        DeliveryFilterViewModel model = this.mFilterModel;

        // 0xfa is every bit except 0x1 and 0x4. Changes in the child bindings alone do not require
        // reading the filter.
        if ((dirtyFlags & 0xfaL) != 0) {
            LiveData<DeliveryFilter> filterData = null;
            DeliveryFilter filterDataValue = null;

            if (model != null) {
                // read model.filterData
                filterData = model.getDeliveryFilter();
            }
            updateLiveDataRegistration(1, filterData);


            if (filterData != null) {
                // read model.filterData.getValue()
                filterDataValue = filterData.getValue();
            }
            // Observing the DeliveryFilter value itself at id 3 is what routes its property
            // changes into onChangeFilterModel.
            updateRegistration(3, filterDataValue);


            // 0xba is 0x80, 0x20, 0x10, 0x8 and 0x2: everything that can change fromDate.
            if ((dirtyFlags & 0xbaL) != 0) {

                if (filterDataValue != null) {
                    // read model.filterData.getValue().fromDate
                    filterDataFromDate = filterDataValue.getFromDate();
                }
            }
            // 0xda is 0x80, 0x40, 0x10, 0x8 and 0x2: everything that can change toDate.
            if ((dirtyFlags & 0xdaL) != 0) {

                if (filterDataValue != null) {
                    // read model.filterData.getValue().toDate
                    filterDataValueToDate = filterDataValue.getToDate();
                }
            }
        }
        // When the model, the LiveData or its value is null, a null date is passed on.
        if ((dirtyFlags & 0xbaL) != 0) {

            // fromDate
            filterOne.setFromDate(filterDataFromDate);
        }
        if ((dirtyFlags & 0xdaL) != 0) {

            // toDate
            filterOne.setToDate(filterDataValueToDate);
        }
        // The children run every pass, after their dates have been set above.
        executeBindingsOn(filterTwo);
        executeBindingsOn(filterOne);
    }
}
