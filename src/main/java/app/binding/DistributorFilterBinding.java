/*
 * Binds a filter sheet to a FilterDataViewModel by observing its filter-state LiveData and the
 * state object it holds. Start and end dates go to an included date-range layout, and the
 * distributor, product and group selections go to icons and text views. Change callbacks only set
 * bits in mDirtyFlags. executeBindings later takes and clears those bits under the lock, reads
 * just the values whose masks are hit, and updates the matching views. The two included layouts,
 * filterTop and dateRange, have their own bindings, which this class invalidates, checks for
 * pending work, gives the lifecycle owner and executes after its own views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

import app.model2.DescribedNameRecord;
import app.model2.WeightedGroupRecord;
import app.order.viewmodel.FilterDataViewModel;
import app.order.viewmodel.ZeroInvoicedFilterState;
import app.base.ViewBinder;

@SuppressWarnings("unchecked")
public class DistributorFilterBinding extends ZeroInvoicedCustomerListBottomSheetFilterDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-six is the total number of bound views, the same count passed to mapBindings. The
        // includes are declared under view index 1 (the content LinearLayout), with the top filter
        // layout at index 11 and the date range layout at 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1
                , new String[]{"filter_top_layout", "filter_date_range_layout"}
                , new int[]{11, 12}
                , new int[]{R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 13);
        sViewsWithIds.put(R.id.glFirst, 14);
        sViewsWithIds.put(R.id.glSecond, 15);
        sViewsWithIds.put(R.id.tvDistributorTitle, 16);
        sViewsWithIds.put(R.id.llDistributorIcon, 17);
        sViewsWithIds.put(R.id.tvCustomerTypeTitle, 18);
        sViewsWithIds.put(R.id.customerTypeSpinner, 19);
        sViewsWithIds.put(R.id.tvProductTitle, 20);
        sViewsWithIds.put(R.id.llProductIcon, 21);
        sViewsWithIds.put(R.id.tvProductLineTitle, 22);
        sViewsWithIds.put(R.id.productLineSpinner, 23);
        sViewsWithIds.put(R.id.tvProductBrandTitle, 24);
        sViewsWithIds.put(R.id.llProductBrandIcon, 25);
    }

    @NonNull
    private final NestedScrollView scrollRoot;
    @NonNull
    private final LinearLayout contentLayout;
    // one bit per observed value that needs rebinding; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public DistributorFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 26 views in one pass over the hierarchy and hands the resulting array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DistributorFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching cases 0 to 3 in onFieldChange.
        // Each index cast must agree with the layout; for example, bindings[19] must be the
        // Spinner that sViewsWithIds maps for customerTypeSpinner.
        super(bindingComponent, root, 4
                , (Spinner) bindings[19]
                , (DateRangeBinding) bindings[12]
                , (FilterTopLayoutBinding) bindings[11]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[21]
                , (FragmentContainerView) bindings[13]
                , (Spinner) bindings[23]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[5]
                , (TextView) bindings[20]
        );
        // Marks both included bindings as contained in this one, so their rebinds are driven from
        // this binding rather than scheduled on their own.
        setContainedBinding(this.dateRange);
        setContainedBinding(this.filterTop);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.fifthIcon.setTag(null);
        this.sixthIcon.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.statusView.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then replaces the
        // initial -1 with bit 0x400 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits with 0x400 alone. Nothing is lost, because 0x400
            // lies in every mask tested in executeBindings (0x7fa, 0x51a, 0x61a, 0x45a, 0x49a,
            // 0x43a), so every value is re-read.
            mDirtyFlags = 0x400L;
        }
        filterTop.invalidateAll();
        dateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterTop.hasPendingBindings()) {
            return true;
        }
        if (dateRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterTop.setLifecycleOwner(lifecycleOwner);
        dateRange.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id says which registered object changed: 0 and 2 are the included
        // bindings, 1 is the filter-state LiveData and 3 is the state object held in it. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFilterTopLayout((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeDistributorLiveData((LiveData<ZeroInvoicedFilterState>) object, fieldId);
            case 2:
                return onChangeFilterDateRange((DateRangeBinding) object, fieldId);
            case 3:
                return onChangeDistributorItem((ZeroInvoicedFilterState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterTopLayout(FilterTopLayoutBinding FilterTopLayout, int fieldId) {
        // Sets bit 0x1, which no mask in executeBindings tests, so it only keeps
        // hasPendingBindings true until the next pass clears it; the included layout redraws
        // through executeBindingsOn. Bit 0x4 below behaves the same way.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterDateRange(DateRangeBinding FilterDateRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistributorLiveData(LiveData<ZeroInvoicedFilterState> DistributorLiveData, int fieldId) {
        // BR._all means the LiveData itself changed and sets 0x2, which every mask includes. Each
        // other id sets the bit of a single property. For example, id 38 sets 0x20: of the five
        // value masks only 0x43a contains it, so only the distributor views are redrawn, along
        // with the state re-read under 0x7fa.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistributorItem(ZeroInvoicedFilterState DistributorItem, int fieldId) {
        // A whole-object change sets 0x8, which every mask shares. Ids 38, 123 and 124 map to the
        // same bits as on the LiveData. Ids 175 and 48 add 0x100 and 0x200, which among the value
        // masks only the start-date mask 0x51a and the end-date mask 0x61a contain.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 124) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterDataViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DescribedNameRecord viewModelFilterStateProduct = null;
        String viewModelFilterStateGroupNameLabel = null;
        Calendar viewModelFilterStateEndDate = null;
        String viewModelFilterStateProductName = null;
        String viewModelFilterStateDistributorName = null;
        boolean viewModelFilterStateProductNullViewVisible = false;
        boolean viewModelFilterStateDistributorNullCustomerVisible = false;
        boolean viewModelFilterStateGroupNullAddressViewVisibl = false;
        Calendar viewModelFilterStateStartDate = null;
        final FilterDataViewModel viewModel = this.mViewModel;
        ZeroInvoicedFilterState viewModelFilterState = null;
        WeightedGroupRecord viewModelFilterStateGroup = null;
        DistributorDTO viewModelFilterStateDistributor = null;

        // 0x7fa covers every bit except 0x1 and 0x4. Re-reading here also re-registers local field
        // 1 on the current LiveData and field 3 on its current value, so replacing the view model
        // or its state moves the observers to the new objects. With a null view model, both are
        // registered as null and the state stays null.
        if ((dirtyFlags & 0x7faL) != 0) {
            // read viewModel.filterState
            final LiveData<ZeroInvoicedFilterState> viewModelFilterState1 = viewModel != null ? viewModel.getFilterState() : null;
            updateLiveDataRegistration(1, viewModelFilterState1);
            viewModelFilterState = viewModelFilterState1 != null ? viewModelFilterState1.getValue() : null;
            updateRegistration(3, viewModelFilterState);
        }
        // Example: a field 175 change on the state sets 0x100. Since 0x100 & 0x51a is non-zero,
        // the start date is read here and later pushed to dateRange, while 0x100 & 0x61a is zero,
        // so the end date is left alone.
        if ((dirtyFlags & 0x51aL) != 0) {
            if (viewModelFilterState != null) {
                // read viewModel.filterState.startDate
                viewModelFilterStateStartDate = viewModelFilterState.getStartDate();
            }
        }
        if ((dirtyFlags & 0x61aL) != 0) {
            if (viewModelFilterState != null) {
                // read viewModel.filterState.endDate
                viewModelFilterStateEndDate = viewModelFilterState.getEndDate();
            }
        }
        if ((dirtyFlags & 0x45aL) != 0) {
            if (viewModelFilterState != null) {
                // read viewModel.filterState.group
                viewModelFilterStateGroup = viewModelFilterState.getGroup();
            }
            // The null test runs even when the state itself is null, so a missing state behaves
            // like a missing group: the flag is true and the name stays null.
            viewModelFilterStateGroupNullAddressViewVisibl = viewModelFilterStateGroup == null;
            if (viewModelFilterStateGroup != null) {
                // read viewModel.filterState.group.nameLabel
                viewModelFilterStateGroupNameLabel = viewModelFilterStateGroup.getNameLabel();
            }
        }
        if ((dirtyFlags & 0x49aL) != 0) {
            if (viewModelFilterState != null) {
                // read viewModel.filterState.product
                viewModelFilterStateProduct = viewModelFilterState.getProduct();
            }
            viewModelFilterStateProductNullViewVisible = viewModelFilterStateProduct == null;
            if (viewModelFilterStateProduct != null) {
                // read viewModel.filterState.product.name
                viewModelFilterStateProductName = viewModelFilterStateProduct.getName();
            }
        }
        if ((dirtyFlags & 0x43aL) != 0) {
            if (viewModelFilterState != null) {
                // read viewModel.filterState.distributor
                viewModelFilterStateDistributor = viewModelFilterState.getDistributor();
            }
            viewModelFilterStateDistributorNullCustomerVisible = viewModelFilterStateDistributor == null;
            if (viewModelFilterStateDistributor != null) {
                // read viewModel.filterState.distributor.name
                viewModelFilterStateDistributorName = viewModelFilterStateDistributor.getName();
            }
        }
        // These pushes reuse the read masks, so a view is written only in a pass where its value
        // was read. Otherwise a null default from the declarations above would overwrite it.
        if ((dirtyFlags & 0x51aL) != 0) {
            this.dateRange.setFromDate(viewModelFilterStateStartDate);
        }
        if ((dirtyFlags & 0x61aL) != 0) {
            this.dateRange.setToDate(viewModelFilterStateEndDate);
        }
        if ((dirtyFlags & 0x45aL) != 0) {
            // Each selection drives three views: the null flag goes to one icon, the object itself
            // goes to another through setVisibleIfPresent, and its name goes to a text view
            // through setTextOrHide. Group uses firstIcon, fifthIcon and statusView; product uses
            // secondIcon, sixthIcon and valueView; distributor uses thirdIcon, fourthIcon and
            // subtitleView.
            ViewBinder.setVisibleIfTrue(this.firstIcon, viewModelFilterStateGroupNullAddressViewVisibl);
            ViewBinder.setVisibleIfPresent(this.fifthIcon, viewModelFilterStateGroup);
            ViewBinder.setTextOrHide(this.statusView, viewModelFilterStateGroupNameLabel);
        }
        if ((dirtyFlags & 0x49aL) != 0) {
            ViewBinder.setVisibleIfTrue(this.secondIcon, viewModelFilterStateProductNullViewVisible);
            ViewBinder.setVisibleIfPresent(this.sixthIcon, viewModelFilterStateProduct);
            ViewBinder.setTextOrHide(this.valueView, viewModelFilterStateProductName);
        }
        if ((dirtyFlags & 0x43aL) != 0) {
            ViewBinder.setVisibleIfTrue(this.thirdIcon, viewModelFilterStateDistributorNullCustomerVisible);
            ViewBinder.setVisibleIfPresent(this.fourthIcon, viewModelFilterStateDistributor);
            ViewBinder.setTextOrHide(this.subtitleView, viewModelFilterStateDistributorName);
        }
        // Included bindings run last, after this pass has set the dates on dateRange, so they
        // render the values just pushed.
        executeBindingsOn(filterTop);
        executeBindingsOn(this.dateRange);
    }

}
