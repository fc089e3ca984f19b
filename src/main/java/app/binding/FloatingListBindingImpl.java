package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.workschedule.WorkScheduleCalendarViewModel2;

import com.dalveno.robiSfa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;

/**
 * Shows the date from listModel's selected-date LiveData in tvEmptyMessage.
 */
public class FloatingListBindingImpl extends FloatingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMonthPicker, 2);
        sViewsWithIds.put(R.id.tvViewedUserLabel, 3);
        sViewsWithIds.put(R.id.tvDaysCount, 4);
        sViewsWithIds.put(R.id.tvTourCount, 5);
        sViewsWithIds.put(R.id.ivListView, 6);
        sViewsWithIds.put(R.id.rvCalendarGrid, 7);
        sViewsWithIds.put(R.id.fabAdd, 8);
    }

    @NonNull
    private final FrameLayout flRoot;
    private long dirtyFlags = -1;

    public FloatingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FloatingListBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                1,
                (FloatingActionButton) bindings[8],
                (ImageButton) bindings[6],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[3]
        );
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvEmptyMessage.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 is a LiveData value change, 0x2 is listModel and 0x4 is a full
            // rebind. The mask 0x7 below covers all three.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCalendar((LiveData<Calendar>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCalendar(LiveData<Calendar> calendar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WorkScheduleCalendarViewModel2 listModel = this.listModel;
        java.util.Calendar calendar = null;
        LiveData<Calendar> listModelSelectedDateChanges = null;
        if ((dirtyFlags & 0x7L) != 0) {

                if (listModel != null) {
                    listModelSelectedDateChanges = listModel.getSelectedDateChanges();
                }
                // This re-points the observer at the current LiveData, and null drops the old one.
                // Updates arrive only while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, listModelSelectedDateChanges);

                if (listModelSelectedDateChanges != null) {
                    calendar = listModelSelectedDateChanges.getValue();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // calendar stays null when listModel, its LiveData or the LiveData value is null, and
            // that null is passed on as is.
            ViewBinder.setFullDateText(this.tvEmptyMessage, calendar);
        }
    }

    @Override
    public void setListModel(@Nullable WorkScheduleCalendarViewModel2 listModel) {
        this.listModel = listModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
}
