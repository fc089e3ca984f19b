/*
 * Shows the selected date of a WorkScheduleAddViewModel in the header subtitle as weekday, month,
 * day and year. Setting the model, a change of the model's selected-date LiveData, and a full
 * invalidation each OR a bit into dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, re-registers the LiveData as local field 0 and rewrites the subtitle. Until a
 * model is set, the date passed to the formatter is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

import app.base.ViewBinder;
import app.util2.DateUtils;
import app.workschedule.WorkScheduleAddViewModel;

public class CalendarEntryBinding extends ButtonsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 10 of the bindings array; slots 0 and 1 are not in this map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 2);
        sViewsWithIds.put(R.id.ivCalendar, 3);
        sViewsWithIds.put(R.id.layoutAddEntry, 4);
        sViewsWithIds.put(R.id.iv_add, 5);
        sViewsWithIds.put(R.id.tv_add_entry, 6);
        sViewsWithIds.put(R.id.llEntries, 7);
        sViewsWithIds.put(R.id.llButtons, 8);
        sViewsWithIds.put(R.id.btnSubmit, 9);
        sViewsWithIds.put(R.id.btnSkip, 10);
    }

    // support
    private long dirtyFlags = -1L;

    // root
    private final ConstraintLayout rootLayout;

    public CalendarEntryBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, indexed 0 to 10: the two unmapped slots plus the nine id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private CalendarEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[10], (Button) bindings[9],
                (ConstraintLayout) bindings[2], (ImageView) bindings[5], (ImageView) bindings[3],
                (ConstraintLayout) bindings[4], (LinearLayout) bindings[8], (LinearLayout) bindings[7],
                (TextView) bindings[6], (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubtitle.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selected-date LiveData registered in executeBindings, is
        // observed; any other id reports no change, so no rebind is requested.
        return localFieldId == 0 && onDateChanged((LiveData) object, fieldId);
    }

    @Override
    public void setModel(WorkScheduleAddViewModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WorkScheduleAddViewModel model_ = this.model;

        String dateString = null;
        LiveData<Calendar> date = null;

        // Mask 7 covers every bit, so any pending change recomputes the subtitle. For example, a
        // date change leaves the flags at 1, and 1 & 7 is non-zero.
        if ((dirtyFlags & 7L) != 0L) {

            if (model_ != null) {
                date = model_.getSelectedDate();
            }

            // Registering on every pass moves the observer to the current model's LiveData; with
            // no model, date is null and the old registration is dropped.
            this.updateLiveDataRegistration(0, date);

            Calendar selectedDate = null;
            if (date != null) {
                selectedDate = date.getValue();
            }
            // selectedDate stays null when there is no model or the LiveData holds no value, and
            // is passed on as null.
            dateString = DateUtils.formatCalendar("EEEE, MMMM dd, yyyy", selectedDate);
        }

        if ((dirtyFlags & 7L) != 0L) {

            ViewBinder.setResourceText(this.tvSubtitle, dateString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    private boolean onDateChanged(LiveData<Calendar> selectedDate, int fieldId) {
        boolean result = false;
        // Only fieldId 0, a change of the whole LiveData value, marks bit 1; the return value
        // tells the framework whether a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            result = true;
        }
        return result;
    }
}
