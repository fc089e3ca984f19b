package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import app.movement.DateRange;
import app.movement.DateRangeViewModel;

import java.util.Calendar;

public class StatusItemBindingImpl extends StatusItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout at index 1 (contentLayout2) includes two layouts, bound at indices 2 and 3.
        // No other views have ids, so the id map is null.
        sIncludes.setIncludes(
                1,
                new String[]{"filter_top_layout", "filter_date_range_layout"},
                new int[]{2, 3},
                new int[]{com.dalveno.robiSfa.R.layout.filter_top_layout, com.dalveno.robiSfa.R.layout.filter_date_range_layout});
        sViewsWithIds = null;
    }

    private final NestedScrollView scrollView;
    private final LinearLayout contentLayout2;

    private long dirtyFlags = -1L;

    public StatusItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private StatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: 0 is the top filter binding, 1 the DateRange LiveData, 2 the
        // date-range binding, and 3 the DateRange object itself.
        super(bindingComponent, root, 4,
                (DateRangeBinding) bindings[3],
                (FilterTopLayoutBinding) bindings[2]);

        // Both child bindings are attached as contained bindings, so their rebinds go through this
        // one.
        this.setContainedBinding(this.contentLayout);
        this.setContainedBinding(this.statusLayout);

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1, slot 1 sets 0x2, slot 2 sets 0x4, and slot 3 sets 0x8 (or 0x20 and
        // 0x40 for its fields 175 and 48). The view model uses 0x10 and a full invalidation 0x80.
        switch (localFieldId) {
            case 0:
                return onTopFilterChanged((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onFilterDataChanged((androidx.lifecycle.LiveData<DateRange>) object, fieldId);
            case 2:
                return onDateRangeLayoutChanged((DateRangeBinding) object, fieldId);
            case 3:
                return onFilterItemChanged((DateRange) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask (0xFA, 0xBA, 0xDA), so one pass recomputes both dates.
            this.dirtyFlags = 0x80L;
        }
        this.statusLayout.invalidateAll();
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusLayout.setLifecycleOwner(lifecycleOwner);
        this.contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DateRangeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0L;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        DateRangeViewModel viewModel = this.mViewModel;
        DateRange dateRange = null;
        androidx.lifecycle.LiveData<DateRange> livedata = null;

        // 0xFA leaves out 0x1 and 0x4. Changes inside the child layouts only mark this binding
        // pending and do not re-read the date range.
        if ((localDirtyFlags & 0xFAL) != 0) {
            if (viewModel != null) {
                livedata = viewModel.getDateRange();
            }
            updateLiveDataRegistration(1, livedata);
            if (livedata != null) {
                dateRange = livedata.getValue();
            }
            // Observing the DateRange object itself lets its property changes (field ids 175 and
            // 48) reach onFilterItemChanged.
            updateRegistration(3, dateRange);
        }

        Calendar startDateGetDataDateRange = null;
        Calendar endDateGetDataDateRange = null;

        // 0xBA includes 0x20 but not 0x40, so a field-175 change refreshes only the start date.
        if ((localDirtyFlags & 0xBAL) != 0) {
            if (dateRange != null) {
                startDateGetDataDateRange = dateRange.getStartDate();
            }
        }

        // 0xDA includes 0x40 but not 0x20, so a field-48 change refreshes only the end date.
        if ((localDirtyFlags & 0xDAL) != 0) {
            if (dateRange != null) {
                endDateGetDataDateRange = dateRange.getEndDate();
            }
        }

        if ((localDirtyFlags & 0xBAL) != 0) {
            this.contentLayout.setFromDate(startDateGetDataDateRange);
        }
        if ((localDirtyFlags & 0xDAL) != 0) {
            this.contentLayout.setToDate(endDateGetDataDateRange);
        }

        // The children run last, so they pick up the dates just passed to them.
        executeBindingsOn(this.statusLayout);
        executeBindingsOn(this.contentLayout);
    }


    private boolean onFilterDataChanged(androidx.lifecycle.LiveData<DateRange> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onFilterItemChanged(DateRange dateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 3;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                dirtyFlags |= 1L << 5;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 1L << 6;
            }
            return true;
        }
        return false;
    }

    private boolean onTopFilterChanged(FilterTopLayoutBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateRangeLayoutChanged(DateRangeBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        }
        return false;
    }

}
