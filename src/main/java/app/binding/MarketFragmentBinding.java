/*
 * Binds a distributor date-filter screen to a DateFilterViewModel. It maps nine views from the
 * inflated root, two of them included layouts. It then observes the view model's date-filter
 * LiveData and the filter object that LiveData holds. Changes from those sources, from the
 * includes or from setViewModel set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears the bits, reads the current filter and pushes the from and to dates
 * into searchBar. It also toggles the clear and close images on whether the distributor name is
 * blank, and shows that name in the title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.domain.DateFilterViewModel;
import app.domain.ImsDistributorDateFilter;
import app.util2.AppUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MarketFragmentBinding extends FilterDialogBinding {

    /**
     * There are nine binding slots. Slot 1, the distributor layout, hosts the two included
     * layouts, which take slots 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * These views carry no binding tag, so mapBindings finds them by id and puts them in slots 7
     * and 8.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(1
            , new String[] {"filter_top_layout", "filter_date_range_layout"}
            , new int[] {5, 6}
            , new int[] {R.layout.filter_top_layout
                , R.layout.filter_date_range_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_distributor, 7);
        VIEW_IDS.put(R.id.market_fragment_container, 8);
    }
    /**
     * The root scroll view from slot 0 and the layout from slot 1 that hosts the includes. Both
     * only have their binding tags cleared here.
     */
    private final NestedScrollView scrollContainer;
    private final LinearLayout distributorLayout;

    // Each bit marks a bound value or included layout that needs rebinding.
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills a nine-element array from tags, includes and VIEW_IDS.
     * The private constructor then unpacks that array.
     */
    public MarketFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    /**
     * The local field count of 4 matches the four observed sources that onFieldChange dispatches,
     * ids 0 to 3.
     */
    private MarketFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (DateRangeBinding) bindings[6]
            , (FilterTopLayoutBinding) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (FragmentContainerView) bindings[8]
            , (TextView) bindings[2]
            );
        // Marks both included bindings as contained in this one, so their rebinding is driven from
        // this binding.
        this.setContainedBinding(this.applyButton);
        this.setContainedBinding(this.searchBar);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.clearImage.setTag(null);
        this.closeImage.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.distributorLayout = (LinearLayout) bindings[1];
        this.distributorLayout.setTag(null);
        this.titleView.setTag(null);
        // Links the root back to this binding. invalidateAll then marks everything dirty, so the
        // first pass does a full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Checks this binding's own flags under the lock first, then asks each include in turn.
     * Pending work in any of them returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        if (this.applyButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 0x100, which lies inside every mask executeBindings tests, so all derived
     * values are recomputed. It replaces the flags rather than ORing into them, and it invalidates
     * both includes before requesting the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L;
        }
        this.searchBar.invalidateAll();
        this.applyButton.invalidateAll();
        requestRebind();
    }

    /**
     * A whole-value change on the date-range include sets 0x4. No mask in executeBindings contains
     * 0x4, so the resulting pass only re-executes the included bindings.
     */
    private boolean onChangeFilterDateRange(DateRangeBinding FilterDateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1 which, like 0x4, lies outside every mask in executeBindings, so this binding's own
     * views stay untouched on such a change.
     */
    private boolean onChangeFilterTopLayout(FilterTopLayoutBinding FilterTopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 is a change of the whole value and sets 0x2, which every mask includes. fieldId 38
     * sets 0x20, which only the distributor-name mask 0x13a contains.
     */
    private boolean onChangeDistributorLiveData(LiveData<ImsDistributorDateFilter> DistributorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property change on the filter object to the narrowest bit. 175 sets 0x40, used
     * only by the to-date mask 0x15a. 48 sets 0x80, used only by the from-date mask 0x19a. 38 sets
     * 0x20 for the distributor name, and 0 sets 0x8, which all masks include.
     */
    private boolean onChangeDistributor(ImsDistributorDateFilter Distributor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the local slot id. Returning true tells ViewDataBinding to schedule a rebind,
     * and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterTopLayout((FilterTopLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDistributorLiveData((LiveData<ImsDistributorDateFilter>) object, fieldId);
            case 2 :
                return onChangeFilterDateRange((DateRangeBinding) object, fieldId);
            case 3 :
                return onChangeDistributor((ImsDistributorDateFilter) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner to both includes, so any LiveData they observe follows this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBar.setLifecycleOwner(lifecycleOwner);
        this.applyButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the view model and sets 0x10, which every mask contains, so the next pass re-reads
     * the date-filter LiveData from the new model. It does not compare against the old value.
     */
    @Override
    public void setViewModel(DateFilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives during the pass sets
     * fresh bits and schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DateFilterViewModel viewModel = this.viewModel;
        Calendar viewModelDateFilterFromDate = null;
        DistributorDTO viewModelDateFilterDistributor = null;
        boolean viewModelDateFilterDistributorAppUtilsIsBlankViewModelDateFilterDistributorName = false;
        boolean viewModelDateFilterDistributorAppUtilsHasNonBlankTextViewModelDateFilterDistributorName = false;
        ImsDistributorDateFilter viewModelDateFilter = null;
        Calendar viewModelDateFilterToDate = null;
        String viewModelDateFilterDistributorName = null;
        LiveData<ImsDistributorDateFilter> viewModelDateFilterAsLiveData = null;

        // Any bit except 0x1 and 0x4 resolves the chain again: view model, then LiveData, then
        // filter. A null at any link leaves every later value null or false.
        if ((dirtyFlags & 0x1faL) != 0) {
            if (viewModel != null) {
                viewModelDateFilterAsLiveData = viewModel.getDateFilter();
            }
            updateLiveDataRegistration(1, viewModelDateFilterAsLiveData);

            if (viewModelDateFilterAsLiveData != null) {
                viewModelDateFilter = viewModelDateFilterAsLiveData.getValue();
            }
            updateRegistration(3, viewModelDateFilter);

            // Example: a to-date change on the filter sets only 0x40. That passes this test and
            // the outer 0x1fa test, but fails 0x13a and 0x19a, so only the to-date is fetched.
            if ((dirtyFlags & 0x15aL) != 0 && viewModelDateFilter != null) {
                viewModelDateFilterToDate = viewModelDateFilter.getToDate();
            }
            if ((dirtyFlags & 0x13aL) != 0) {
                if (viewModelDateFilter != null) {
                    viewModelDateFilterDistributor = viewModelDateFilter.getDistributor();
                }
                if (viewModelDateFilterDistributor != null) {
                    viewModelDateFilterDistributorName = viewModelDateFilterDistributor.getName();
                }
                // Both checks run even when the filter or distributor is null and the name is
                // therefore null, so the visibility flags are recomputed on every pass that enters
                // this branch.
                viewModelDateFilterDistributorAppUtilsIsBlankViewModelDateFilterDistributorName = AppUtils.isBlank(viewModelDateFilterDistributorName);
                viewModelDateFilterDistributorAppUtilsHasNonBlankTextViewModelDateFilterDistributorName = AppUtils.hasNonEmptyText(viewModelDateFilterDistributorName);
            }
            if ((dirtyFlags & 0x19aL) != 0 && viewModelDateFilter != null) {
                viewModelDateFilterFromDate = viewModelDateFilter.getFromDate();
            }
        }
        // The setter runs whenever its mask hits, even when the date is null, so a missing filter
        // passes null dates into searchBar.
        if ((dirtyFlags & 0x15aL) != 0) {
            this.searchBar.setToDate(viewModelDateFilterToDate);
        }
        if ((dirtyFlags & 0x19aL) != 0) {
            this.searchBar.setFromDate(viewModelDateFilterFromDate);
        }
        // clearImage follows the blank check and closeImage the non-blank check. The title
        // receives the raw name, null included.
        if ((dirtyFlags & 0x13aL) != 0) {
            ViewBinder.setVisibleIfTrue(this.clearImage, viewModelDateFilterDistributorAppUtilsIsBlankViewModelDateFilterDistributorName);
            ViewBinder.setVisibleIfTrue(this.closeImage, viewModelDateFilterDistributorAppUtilsHasNonBlankTextViewModelDateFilterDistributorName);
            TextViewBindingAdapter.setText(this.titleView, viewModelDateFilterDistributorName);
        }
        // Runs pending bindings in the includes after this binding's own updates, so searchBar
        // applies the dates just pushed to it in the same pass.
        ViewDataBinding.executeBindingsOn(this.searchBar);
        ViewDataBinding.executeBindingsOn(this.applyButton);
    }
}
