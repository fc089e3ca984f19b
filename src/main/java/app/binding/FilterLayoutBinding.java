/*
 * Binds a DateRangeViewModel to a scrolling filter screen built from two included layouts. The
 * view model's dateRange LiveData and its current DateRange value are both registered for
 * observation, so a new value or a property change on it sets dirty bits through onFieldChange.
 * executeBindings reads the start and end dates only for the bits that call for them and pushes
 * them into primaryView. It then runs both children's pending bindings. Lifecycle owner,
 * invalidation and pending-binding checks are each forwarded to both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.movement.DateRange;
import app.movement.DateRangeViewModel;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class FilterLayoutBinding extends ItemPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView1;
    private final NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public FilterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the scroll view root, 1 is the inner linear layout, and 2 and
        // 3 are the included bindings declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (DateRangeBinding) bindings[3], (FilterTopLayoutBinding) bindings[2]);
        // Marks both included bindings as contained by this one, so a rebind they request goes
        // through this binding.
        setContainedBinding(primaryView);
        setContainedBinding(secondaryView);
        mboundView0 = (NestedScrollView) bindings[0];
        mboundView0.setTag((Object) null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1 and 3 match the updateLiveDataRegistration and updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterTop((FilterTopLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDateRangeData((LiveData<DateRange>) object, fieldId);
            case 2 :
                return onChangeFilterDateRange((DateRangeBinding) object, fieldId);
            case 3 :
                return onChangeDateRangeItem((DateRange) object, fieldId);
        }
        return false;
    }
    /**
     * The 0x4 bit lies outside every mask in executeBindings, so it only leads to a pass that runs
     * the children's bindings.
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
    private boolean onChangeFilterTop(FilterTopLayoutBinding FilterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateRangeData(LiveData<DateRange> DateRangeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateRangeItem(DateRange DateRangeItem, int fieldId) {
        // Field id 0 is a change of the whole DateRange, while 175 and 48 are single properties;
        // each gets its own bit so executeBindings can refresh one date without the other.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            else if (fieldId == 175) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            else if (fieldId == 48) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData inside the included layouts is observed only once they have an owner too, so
        // the owner is passed down to both.
        this.secondaryView.setLifecycleOwner(lifecycleOwner);
        this.primaryView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setItem(DateRangeViewModel item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        Calendar itemDateRangeEndDate = null;
        Calendar itemDateRangeStartDate = null;
        app.movement.DateRange itemDateRangeValue = null;
        app.movement.DateRangeViewModel item = this.item;
        androidx.lifecycle.LiveData<app.movement.DateRange> itemDateRange = null;

        // 0xfa covers every bit except the child-binding bits 0x1 and 0x4, so those two never
        // cause the chain to be reread.
        if ((dirtyFlags & 0xfaL) != 0) {
            if (item != null) {
                // read item.dateRange
                itemDateRange = item.getDateRange();
            }
            // Moves the observer to the current LiveData, or drops it when item is null, so a
            // later setValue marks flag 0x2.
            updateLiveDataRegistration(1, itemDateRange);


            if (itemDateRange != null) {
                // read item.dateRange.getValue()
                itemDateRangeValue = itemDateRange.getValue();
            }
            // Observes the DateRange value itself under local id 3 so its property notifications
            // reach onChangeDateRangeItem; a null value leaves nothing observed and both dates
            // stay null.
            updateRegistration(3, itemDateRangeValue);


            // Example: a 175 notification sets 0x20. 0x20 & 0xba is nonzero but 0x20 & 0xda is 0,
            // so only the start date is read and only setFromDate runs.
            if ((dirtyFlags & 0xbaL) != 0 && itemDateRangeValue != null) {
                // read item.dateRange.getValue().startDate
                itemDateRangeStartDate = itemDateRangeValue.getStartDate();
            }
            if ((dirtyFlags & 0xdaL) != 0 && itemDateRangeValue != null) {
                // read item.dateRange.getValue().endDate
                itemDateRangeEndDate = itemDateRangeValue.getEndDate();
            }
        }
        // This runs even when the item or the value is null, so the child is cleared with a null
        // date rather than keeping the old one.
        if ((dirtyFlags & 0xbaL) != 0) {
            this.primaryView.setFromDate(itemDateRangeStartDate);
        }
        if ((dirtyFlags & 0xdaL) != 0) {
            this.primaryView.setToDate(itemDateRangeEndDate);
        }
        // Children are bound on every pass, after the dates above are set, so they render the
        // values just pushed.
        ViewDataBinding.executeBindingsOn(this.secondaryView);
        ViewDataBinding.executeBindingsOn(this.primaryView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondaryView.hasPendingBindings()) {
            return true;
        }
        if (primaryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies in all three masks, so the next pass rereads the whole chain and sets both
            // dates.
            mDirtyFlags = 0x80L;
        }
        this.secondaryView.invalidateAll();
        this.primaryView.invalidateAll();
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): secondaryView
        flag 1 (0x2L): item.dateRange
        flag 2 (0x4L): primaryView
        flag 3 (0x8L): item.dateRange.getValue()
        flag 4 (0x10L): item
        flag 5 (0x20L): item.toDate
        flag 6 (0x40L): item.fromDate
        flag 7 (0x80L): null
    flag mapping end*/


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, the linear layout, holds the two includes, which fill binding slots 2 and 3.
        sIncludes.setIncludes(1, new String[]{"filter_top_layout", "filter_date_range_layout"}, new int[]{2, 3}, new int[]{R.layout.filter_top_layout,R.layout.filter_date_range_layout});
        sViewsWithIds = null;
    }
}
