/*
 * Binds the selected KpiFilter of a SolnoToViewModel into a filter screen that includes
 * filter_top_layout and filter_spinner_layout as child bindings. Each observed source sets its own
 * dirtyFlags bit in an onChange handler, setViewModel sets bit 16 and invalidateAll sets bit 256.
 * executeBindings copies the bits and re-points the LiveData and KpiFilter observations. It then
 * derives product and date texts only for the masks that changed and runs the child bindings.
 * Pending state, invalidation and the lifecycle owner are forwarded to both child bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.kpi.KpiFilter;
import app.kpi.SolnoToViewModel;
import app.model2.DescribedNameRecord;
import app.util2.DateUtils;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class MarketFilterBinding extends UserKpiFilterFragmentBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout filterContainer;

    @NonNull
    private final NestedScrollView scrollView;

    static {
        // There are nine binding slots. The container at slot 1 includes the two child layouts,
        // which land in slots 6 and 7 and are cast to FilterTopLayoutBinding and SpinnerBinding in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"filter_top_layout", "filter_spinner_layout"}, new int[]{6, 7}, new int[]{R.layout.filter_top_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // llDateFilter has an id but no include, and it takes slot 8.
        sViewsWithIds.put(R.id.llDateFilter, 8);
    }

    public MarketFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MarketFilterBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 4
                , (FilterTopLayoutBinding) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (SpinnerBinding) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // invalidateAll at the end of the constructor replaces this value and sets only bit 256.
        this.dirtyFlags = -1L;
        setContainedBinding(this.filterStatus);
        clearIcon.setTag(null);
        searchIcon.setTag(null);
        setContainedBinding(this.filterSpinner);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.filterContainer = (LinearLayout) bindings[1];
        this.filterContainer.setTag(null);
        titleText.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while either child binding still has work, even when
        // its own bits are clear.
        if (filterStatus.hasPendingBindings()) {
            return true;
        }
        if (filterSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        // The children are invalidated too, so a full rebind here also redraws the included
        // layouts.
        filterStatus.invalidateAll();
        filterSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding.
        filterStatus.setLifecycleOwner(lifecycleOwner);
        filterSpinner.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeFilterTopData(FilterTopLayoutBinding filterTopData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSolnoToData(LiveData<KpiFilter> solnoToData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            // Field id 10 maps to bit 32, the same bit the KpiFilter handler uses for id 10, so a
            // change from either source refreshes the product views.
            case 10: {
                synchronized (this) {
                    dirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilterStateData(KpiFilter filterStateData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }
            // Ids 175 and 48 set bits 64 and 128. Those bits appear in mask 474 but not in 314, so
            // they refresh only the date text.
            case 175: {
                synchronized (this) {
                    dirtyFlags |= 64L;
                }
                return true;
            }
            case 48: {
                synchronized (this) {
                    dirtyFlags |= 128L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    dirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilterSpinnerData(SpinnerBinding filterSpinnerData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the top child, 1 the selectedFilter LiveData, 2 the spinner child and 3 the
        // KpiFilter value. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFilterTopData((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeSolnoToData((LiveData<KpiFilter>) object, fieldId);
            case 2:
                return onChangeFilterSpinnerData((SpinnerBinding) object, fieldId);
            case 3:
                return onChangeFilterStateData((KpiFilter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SolnoToViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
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
        SolnoToViewModel viewModel = this.mViewModel;
        boolean noProduct = false;
        boolean hasProduct = false;
        String productName = null;
        String startDateText = null;
        String endDateText = null;

        // 506 = 256|128|64|32|16|8|2, which is every bit except the child bindings' bits 1 and 4,
        // so a change in a child alone skips the filter reads.
        if ((dirtyFlags & 506L) != 0) {
            LiveData<KpiFilter> selectedFilter = null;
            if (viewModel != null) {
                // read viewModel.selectedFilter
                selectedFilter = viewModel.getSelectedFilter();
            }
            // Slot 1's observation moves to the LiveData the view model returns now, so later
            // values arrive through onChangeSolnoToData.
            updateLiveDataRegistration(1, selectedFilter);

            KpiFilter filterStateDataE = null;
            if (selectedFilter != null) {
                filterStateDataE = selectedFilter.getValue();
            }
            // The KpiFilter object itself is observed, so its property changes reach
            // onChangeFilterStateData through slot 3.
            updateRegistration(3, filterStateDataE);

            // 314 = 256|32|16|8|2, so the product views refresh on id 10 changes but not on ids
            // 175 or 48.
            if ((dirtyFlags & 314L) != 0) {
                DescribedNameRecord product = null;
                if (filterStateDataE != null) {
                    // read filterStateData.getProduct()
                    product = filterStateDataE.getProduct();
                }
                // Both flags come from one null check, so they are always opposite. A null filter,
                // or a filter without a product, gives noProduct true and productName null.
                hasProduct = product != null;
                noProduct = product == null;
                if (product != null) {
                    productName = product.getName();
                }
            }
            // 474 = 256|128|64|16|8|2, so the dates refresh on ids 175 and 48 but not on id 10.
            if ((dirtyFlags & 474L) != 0) {
                Calendar startDate = null;
                Calendar endDate = null;
                if (filterStateDataE != null) {
                    startDate = filterStateDataE.getStartDate();
                    endDate = filterStateDataE.getEndDate();
                }
                startDateText = DateUtils.formatDate(startDate);
                endDateText = DateUtils.formatDate(endDate);
            }
        }

        if ((dirtyFlags & 314L) != 0) {
            ViewBinder.setVisibleIfTrue(this.clearIcon, hasProduct);
            ViewBinder.setVisibleIfTrue(this.searchIcon, noProduct);
            ViewBinder.setResourceText(this.titleText, productName);
        }
        if ((dirtyFlags & 256L) != 0) {
            // Only bit 256 leads here, so the spinner label is written on a full invalidate and
            // not on later data changes.
            this.filterSpinner.setLabel(getRoot().getResources().getString(R.string.market_level));
        }
        if ((dirtyFlags & 474L) != 0) {
            // The from-and-to string resource is paired with both formatted dates, so start and
            // end are always written together.
            ViewBinder.setLabeledPair(this.valueText, this.valueText.getResources().getString(R.string.common_from_and_to_date)
                    , startDateText
                    , endDateText);
        }
        // The children run after this binding's own writes, in the same pass, and each flushes its
        // own pending bits.
        ViewDataBinding.executeBindingsOn(this.filterStatus);
        ViewDataBinding.executeBindingsOn(this.filterSpinner);
    }
}
