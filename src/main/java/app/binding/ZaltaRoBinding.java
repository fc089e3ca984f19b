package app.binding;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.pjp.TodaysPjpViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.util.Calendar;
import java.util.List;

/**
 * Binding class for the Tour Plan screen.
 *
 * @see SearchFilterBinding
 */
public class ZaltaRoBinding extends SearchFilterBinding {

    /**
     * Included layouts: the no-data layout at index 6 inside the layout at index 4.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    
    /**
     * Mapping of view IDs to layout indices.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout at index 4 (detailsLayout) includes the no-data layout. Its binding lands at
        // index 6 and is cast to ToggleBinding in the constructor.
        sIncludes.setIncludes(4,
                new String[] {"todays_task_no_data_layout"},
                new int[] {6},
                new int[] {com.dalveno.robiSfa.R.layout.todays_task_no_data_layout});
        // Views that have ids but no expressions take indices 7 to 9. They come after the tagged
        // views 0 to 5 and the include at 6, for 10 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_sync, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_filter, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.recycler_view, 9);
    }

    /**
     * The main root layout.
     */
    private final android.widget.LinearLayout rootLayout;
    
    /**
     * Layout shown when there are plans.
     */
    private final android.widget.LinearLayout filterLayout;
    
    /**
     * Layout shown when viewing is not allowed.
     */
    private final android.widget.LinearLayout detailsLayout;
    
    /**
     * The label for displaying the selected date.
     */
    private final android.widget.TextView dateLabel;
    
    /**
     * Data binding for the "no data" view.
     */
    private final ToggleBinding noDataLayout;
    
    /**
     * Bitmask of dirty data flags.
     */
    private long dirtyFlags = -1L;

    /**
     * Main constructor.
     *
     * @param bindingComponent binding component instance
     * @param root the root view
     */
    public ZaltaRoBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root) {
        // This 10 must match the IncludedLayouts size, because the private constructor reads every
        // index from 0 to 9.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Private constructor for internal use with bound elements.
     *
     * @param bindingComponent binding component
     * @param root parent view
     * @param bindings array of bound elements
     */
    private ZaltaRoBinding(androidx.databinding.DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // localFieldCount 2: slot 0 is the plans LiveData and slot 1 the selected-date LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (android.widget.Button) bindings[1],
                (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[7],
                (androidx.recyclerview.widget.RecyclerView) bindings[9],
                (android.widget.TextView) bindings[3]);
        // Clearing a tag removes the binding marker that mapBindings used to find that view.
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateLabel = (android.widget.TextView) bindings[2];
        this.dateLabel.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[4];
        this.detailsLayout.setTag(null);
        this.noDataLayout = (ToggleBinding) bindings[6];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.noDataLayout);
        this.filterLayout = (android.widget.LinearLayout) bindings[5];
        this.filterLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding as dirty to trigger re-binding.
     *
     * @param variableId field index of the observed value
     * @param object observable object
     * @param fieldId field ID
     * @return true if update occurred, false otherwise
     */
    @Override
    protected boolean onFieldChange(int variableId, Object object, int fieldId) {
        // Slot 0 sets dirty bit 0x1 and slot 1 sets 0x2. The setters use 0x4 (view model) and 0x8
        // (showCheck), and invalidateAll uses 0x10.
        switch (variableId) {
            case 0:
                return onTourPlansChanged((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails>>) object, fieldId);
            case 1:
                return onDateChanged((androidx.lifecycle.LiveData<Calendar>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles changes to the LiveData for monthly tour plans.
     *
     * @param liveData the LiveData for tour plans
     * @param field the field ID being updated
     * @return true if updated; false otherwise
     */
    private boolean onTourPlansChanged(androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails>> liveData, int field) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the plans dirty. Any
        // other id is ignored and returns false.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles changes to the LiveData for the selected date.
     *
     * @param liveData the LiveData for the date
     * @param field the field ID being updated
     * @return true if updated; false otherwise
     */
    private boolean onDateChanged(androidx.lifecycle.LiveData<Calendar> liveData, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Invalidates all binding states.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x14, 0x15, 0x16, 0x17, 0x1c), so the
            // next pass recomputes every view.
            dirtyFlags = 0x10L;
        }
        // The included layout is invalidated too, because it is executed at the end of this
        // binding's pass.
        noDataLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks if any state is invalid.
     *
     * @return true if invalid, false otherwise
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Binds lifecycle owner to this binding.
     *
     * @param lifecycleOwner lifecycle owner
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its own LiveData.
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the view model associated with this binding.
     *
     * @param viewModel the view model instance
     */
    @Override
    public void setViewModel(TodaysPjpViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    /**
     * Sets whether the button may be shown.
     *
     * @param showCheck true to allow showing the button
     */
    @Override
    public void setShowCheck(boolean showCheck) {
        this.mShowCheck = showCheck;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    /**
     * Binds data from the view model to the layout.
     */
    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // The snapshot is taken and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TodaysPjpViewModel viewModel = this.mViewModel;
        boolean showCheck = this.mShowCheck;
        boolean viewModelManageAllowed;
        boolean manageNotAllowed;
        boolean plansEmpty;
        boolean viewNotAllowed;
        boolean plansNotEmpty;
        Calendar viewModelSelectedDateGetValue;

        if ((localDirtyFlags & 0x17L) != 0L) {
            // 0x15 means the plans LiveData (0x1), the view model (0x4) or a full invalidation
            // (0x10) changed.
            long plansDirtyFlags = localDirtyFlags & 0x15L;
            if (plansDirtyFlags != 0L) {
                LiveData<List<MonthlyZaltaRoDetails>> viewModelPlans;
                if (viewModel != null) {
                    viewModelPlans = viewModel.getPlans();
                    viewModelManageAllowed = viewModel.isManageAllowed();
                } else {
                    viewModelManageAllowed = false;
                    viewModelPlans = null;
                }
                // Re-registers slot 0 on every pass, so a new view model's LiveData replaces the
                // old one. Passing null stops observing.
                updateLiveDataRegistration(0, viewModelPlans);
                List<MonthlyZaltaRoDetails> planList = viewModelPlans != null ? viewModelPlans.getValue() : null;
                manageNotAllowed = !viewModelManageAllowed;
                if (plansDirtyFlags != 0L) {
                    localDirtyFlags |= manageNotAllowed ? 0x40L : 0x20L;
                }
                // plansEmpty is computed only here. When the plans bits are clean it stays false,
                // and the plansFlags check below leaves the no-data view and filterLayout
                // untouched.
                plansEmpty = AppUtils.isEmpty(planList);
                plansNotEmpty = !plansEmpty;
            } else {
                plansEmpty = false;
                plansNotEmpty = false;
                viewModelManageAllowed = false;
                manageNotAllowed = false;
            }

            // 0x16 means the date LiveData, the view model or a full invalidation changed.
            if ((localDirtyFlags & 0x16L) != 0L) {
                LiveData<Calendar> viewModelSelectedDate;
                if (viewModel != null) {
                    viewModelSelectedDate = viewModel.getSelectedDate();
                } else {
                    viewModelSelectedDate = null;
                }
                updateLiveDataRegistration(1, viewModelSelectedDate);
                if (viewModelSelectedDate != null) {
                    viewModelSelectedDateGetValue = viewModelSelectedDate.getValue();
                } else {
                    viewModelSelectedDateGetValue = null;
                }
            } else {
                viewModelSelectedDateGetValue = null;
            }

            if ((localDirtyFlags & 0x14L) != 0L) {
                // With no view model, viewing counts as not allowed, so detailsLayout becomes
                // visible.
                viewNotAllowed = !(viewModel != null ? viewModel.isViewAllowed() : false);
            } else {
                viewNotAllowed = false;
            }
        } else {
            plansEmpty = false;
            viewNotAllowed = false;
            plansNotEmpty = false;
            viewModelSelectedDateGetValue = null;
            viewModelManageAllowed = false;
            manageNotAllowed = false;
        }

        long checkDirtyFlags = localDirtyFlags & 0x1cL;
        // 0x1c means the view model, showCheck or a full invalidation changed. The 0x100 bit
        // records a true showCheck for the manage check below.
        if (checkDirtyFlags != 0L && checkDirtyFlags != 0L) {
            if (showCheck) {
                localDirtyFlags |= 0x100L;
            } else {
                localDirtyFlags |= 0x80L;
            }
        }

        long plansFlags = 0x15L & localDirtyFlags;
        // the no-data view is shown only for an empty plan list without manage permission
        boolean showNoData = plansEmpty;
        // For example, an empty list with manage allowed gives false, and an empty list with
        // manage not allowed gives true.
        if (plansFlags == 0L || !manageNotAllowed) {
            showNoData = false;
        }
        // When showCheck is true and a view model exists, manage permission is read again.
        // Otherwise the earlier value is used, which is false if the plans were clean.
        boolean manageAllowed = (localDirtyFlags & 0x100L) != 0L && viewModel != null
                ? viewModel.isManageAllowed() : viewModelManageAllowed;
        long buttonDirtyFlags = 0x1cL & localDirtyFlags;
        // The button is visible only when showCheck is true and managing is allowed. Otherwise it
        // is hidden on each recompute.
        boolean showButton = buttonDirtyFlags != 0L && showCheck ? manageAllowed : false;

        if (buttonDirtyFlags != 0L) {
            ViewBinder.setVisibleIfTrue(this.button, showButton);
        }
        if ((0x16L & localDirtyFlags) != 0L) {
            // The same Calendar feeds both the date label and emptyText, one formatted as a date
            // and one as a time.
            ViewBinder.setDateText(this.dateLabel, viewModelSelectedDateGetValue);
            ViewBinder.setTimeText(this.emptyText, viewModelSelectedDateGetValue);
        }
        if ((localDirtyFlags & 0x14L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.detailsLayout, viewNotAllowed);
        }
        if (plansFlags != 0L) {
            this.noDataLayout.setEnabled(showNoData);
            ViewBinder.setVisibleIfTrue(this.filterLayout, plansNotEmpty);
        }
        // Runs after setEnabled so the included layout applies the new value in this same pass.
        executeBindingsOn(noDataLayout);
    }

}
