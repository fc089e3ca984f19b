/*
 * Binds a filter panel of two included layouts, a top part and a date range part, to a
 * DateRangeViewModel. setFilter and change callbacks set bits in mDirtyFlags and request a rebind,
 * and executeBindings takes and clears those bits under the lock. It then reads the view model's
 * LiveData of DateRange, re-registers observers on the LiveData and on the current DateRange item,
 * and pushes fromDate and toDate into filterTop. Lifecycle owner, invalidation and pending-binding
 * checks are all forwarded to both included bindings.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.orderdelivery.DateRange;
import app.orderdelivery.DateRangeViewModel;

public class FilterPanelBinding extends OrderVsDeliveryFilterDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: view slot 1 hosts filter_top_layout at slot 2 and
        // filter_date_range_layout at slot 3, and the private constructor casts those two slots to
        // FilterTopLayoutBinding and DateRangeBinding.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1,
                new String[]{"filter_top_layout", "filter_date_range_layout"},
                new int[]{2, 3},
                new int[]{
                        com.dalveno.robiSfa.R.layout.filter_top_layout, com.dalveno.robiSfa.R.layout.filter_date_range_layout
                });
        sViewsWithIds = null;
    }

    // views
    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.LinearLayout filterContainer;

    /**
     * Starts with every bit set so the binding reports pending work from the moment it exists;
     * invalidateAll then narrows the value to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FilterPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                4,
                (DateRangeBinding) bindings[3],
                (FilterTopLayoutBinding) bindings[2]);

        // Registering both included bindings as children lets the parent's rebind and lifecycle
        // handling reach them.
        setContainedBinding(filterBottom);

        setContainedBinding(filterTop);

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.filterContainer = (LinearLayout) bindings[1];
        this.filterContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterTop.setLifecycleOwner(lifecycleOwner);
        filterBottom.setLifecycleOwner(lifecycleOwner);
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
        if (filterBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 falls inside every mask that executeBindings checks (0xfa, 0xda and 0xba), so a
            // full invalidate re-reads the view model and rewrites both dates.
            mDirtyFlags = 0x80L;
        }
        filterTop.invalidateAll();
        filterBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 1 is the id passed to updateLiveDataRegistration and 3 is the id passed to
        // updateRegistration. Returning true tells the base class that the change marked something
        // dirty.
        switch (localFieldId) {
            case 0:
                return onChangeFilterDateRange((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onChangeFilterDataLiveData(
                        (androidx.lifecycle.LiveData<DateRange>) object, fieldId);
            case 2:
                return onChangeFilterTop((DateRangeBinding) object, fieldId);
            case 3:
                return onChangeDateRangeItem((DateRange) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterDateRange(FilterTopLayoutBinding filterDateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterDataLiveData(
            LiveData<DateRange> filterDataLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterTop(DateRangeBinding filterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 marks the whole item with 0x8, which is in every mask. 48 sets 0x20, which only
     * the toDate mask 0xba contains, and 175 sets 0x40, which only the fromDate mask 0xda
     * contains. Any other id is ignored.
     */
    private boolean onChangeDateRangeItem(DateRange DateRangeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X8L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(DateRangeViewModel dateRangeViewModel) {
        // Stores the view model, sets bit 0x10 (included in all three masks), notifies property id
        // 216 and then schedules a rebind.
        this.filter = dateRangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // the bind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.util.Calendar dateRangeItemToDate = null;
        java.util.Calendar dateRangeItemFromDate = null;
        androidx.lifecycle.LiveData<DateRange> filterDateRange = null;
        DateRangeViewModel viewModel = this.filter;
        DateRange dateRangeItem = null;

        if ((dirtyFlags & 0xfaL) != 0) {
            if (viewModel != null) {
                // read filter.getDateRangeData()
                filterDateRange = viewModel.getDateRangeData();
            }
            // This runs even when the view model or its LiveData is null, which stops observation
            // of the previous LiveData; a non-null LiveData becomes the observed one.
            updateLiveDataRegistration(1, filterDateRange);

            if (filterDateRange != null) {
                // read filter.getDateRangeData().value
                dateRangeItem = filterDateRange.getValue();
            }
            // read dateRangeItem
            updateRegistration(3, dateRangeItem);
            // Example: fieldId 48 on the item sets 0x20. Because 0x20 & 0xfa is nonzero, the item
            // is re-read; 0x20 & 0xda is zero, so fromDate is skipped; and 0x20 & 0xba is nonzero,
            // so only toDate is read and set.
            if ((dirtyFlags & 0xdaL) != 0) {
                if (dateRangeItem != null) {
                    // read dateRangeItem.fromDate
                    dateRangeItemFromDate = dateRangeItem.getFromDate();
                }
            }
            if ((dirtyFlags & 0xbaL) != 0) {
                if (dateRangeItem != null) {
                    // read dateRangeItem.toDate
                    dateRangeItemToDate = dateRangeItem.getToDate();
                }
            }
        }
        // If the view model, its LiveData or the LiveData's value is null, the date stays null and
        // null is what filterTop receives.
        if ((dirtyFlags & 0xbaL) != 0) {

            this.filterTop.setToDate(dateRangeItemToDate);
        }
        if ((dirtyFlags & 0xdaL) != 0) {

            this.filterTop.setFromDate(dateRangeItemFromDate);
        }

        // Flushes the included bindings in this same pass, after filterTop has received the dates.
        ViewDataBinding.executeBindingsOn(filterTop);
        ViewDataBinding.executeBindingsOn(filterBottom);
    }
}
