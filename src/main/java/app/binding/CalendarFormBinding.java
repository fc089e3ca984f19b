/*
 * Binds a form layout to a FilterViewModel. Two LiveData values from the view model, queryDisplay
 * and date, decide which of icon2 and icon3 is visible and what dateText shows. Setting the view
 * model, or a change in either LiveData, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and re-reads only the values
 * whose masks match. The LiveData are registered in slots 0 and 1, so their change callbacks reach
 * onFieldChange with those slot numbers.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.income2.FilterViewModel;

import java.util.Calendar;

public class CalendarFormBinding extends ServiceIncomeAddFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 4–11 of the bindings array. The lower slots hold the root and
     * the views that receive bound values.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.ll_calendar, 4);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tv_from_income_service, 5);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.text_input_service_or_delivery_charge, 6);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_service_charge, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.text_input_from_mrp, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.et_from_mrp, 9);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.image, 10);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.btn_submit, 11);
    }

    // views
    private final android.widget.ScrollView scrollRoot;
    private final TextView dateText;

    /**
     * Bit set of pending work: 0x1 means queryDisplay changed, 0x2 date changed, 0x4 view model
     * replaced, and 0x8 full invalidation. It starts as all ones, so the binding counts as pending
     * until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public CalendarFormBinding(DataBindingComponent bindingComponent, View root) {

        // Walks the view tree into a 12-slot array, indices 0–11, which the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CalendarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, which matches the two LiveData registration slots
        // used in executeBindings.
        super(bindingComponent, root, 2, (android.widget.Button) bindings[11],
                (android.widget.EditText) bindings[9], (android.widget.EditText) bindings[7],
                (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4],
                (com.google.android.material.textfield.TextInputLayout) bindings[8],
                (com.google.android.material.textfield.TextInputLayout) bindings[6],
                (android.widget.TextView) bindings[5]);
        // Clears the tags the binding library used to find these views, once they are mapped.
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for queryDisplay and 1
        // for date. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDate((LiveData<Calendar>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
        // Only a fieldId of 0 counts as a change. Returning true lets the base class schedule a
        // rebind, while false ignores the notification.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(LiveData<Calendar> viewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FilterViewModel viewModel) {

        // Sets bit 0x4, which lies in both 0xd and 0xe, so the icon path and the date path both
        // rerun against the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means that changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Boolean viewModelEnabled = null;
        boolean viewModelEnabledDboolean = false;
        LiveData<Boolean> viewModelEnabled1 = null;
        java.util.Calendar viewModelDateGetValue = null;
        LiveData<Calendar> viewModelDate = null;
        FilterViewModel viewModel = this.mViewModel;

        // 0xf is the union of all four bits. 0xd covers queryDisplay, the view model and
        // invalidation; 0xe covers date, the view model and invalidation. For example, a date
        // change alone (0x2) fails 0xd and passes 0xe, so only dateText is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.queryDisplay
                    viewModelEnabled1 = viewModel.getQueryDisplay();
                }
                // Runs even with null, so a removed view model drops the old registration in slot
                // 0, while a new LiveData gets observed and its later changes return through
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelEnabled1);


                // A null LiveData or a null value leaves viewModelEnabled null. safeUnbox then
                // turns null into false, so icon2 is passed true.
                if (viewModelEnabled1 != null) {
                    // read viewModel.queryDisplay.getValue()
                    viewModelEnabled = viewModelEnabled1.getValue();
                }


                // read !ViewDataBinding.safeUnbox(viewModel.queryDisplay.getValue())
                viewModelEnabledDboolean = !ViewDataBinding.safeUnbox(viewModelEnabled);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                // Same registration rule as slot 0, here for the date LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateGetValue = viewModelDate.getValue();
                }
            }
        }
        // icon2 receives the negated queryDisplay value and icon3 receives the raw Boolean.
        if ((dirtyFlags & 0xdL) != 0) {

            app.base.ViewBinder.setVisibleIfTrue(this.icon2, viewModelEnabledDboolean);
            app.base.ViewBinder.setVisibleIfTrue(this.icon3, viewModelEnabled);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null LiveData or a null value passes a null Calendar to setDateText.
            app.base.ViewBinder.setDateText(this.dateText, viewModelDateGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone is enough because it lies in both the 0xd and 0xe
            // masks.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
