/*
 * Shows or hides a list screen's button from a WorkScheduleViewModel. The button is visible only
 * when the model's work-schedule list is empty and the model permits updates; otherwise it is
 * GONE. The list LiveData is observed in slot 0, so a new list value sets bit 0x1. setItem sets
 * 0x2 and invalidateAll sets 0x4, and any of the three makes executeBindings recompute the
 * visibility. The RecyclerView is only referenced; this class never fills it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;
import app.workschedule.WorkScheduleViewModel;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;

import java.util.List;

public class WorkScheduleListBinding extends ListButtonBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // recycler_view has no binding expression, so it is found by id at index 2; index 0 is the
        // root and 1 the button.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private long dirtyFlags;
    private final LinearLayout mboundView0;

    public WorkScheduleListBinding(final DataBindingComponent bindingComponent, final View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WorkScheduleListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array)
    {
        // One observed slot, slot 0, which holds the schedule list.
        super(bindingComponent, root, 1, (Button) array[1], (RecyclerView) array[2]);
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) array[0];
        (this.mboundView0).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only change id 0, the whole-value change, marks bit 0x1; other ids report no change.
     */
    private boolean onChangeData(final LiveData<List<WorkScheduleDto>> liveData, final int n)
    {
        switch (n)
        {
            default:
            {
                return false;
            }
            case 0:
            {
                synchronized (this)
                {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2)
    {
        // Any slot other than 0 is ignored.
        return n == 0 && this.onChangeData((LiveData<List<WorkScheduleDto>>) o, n2);
    }

    @Override
    public void setItem(final WorkScheduleViewModel item)
    {
        this.mItem = item;
        synchronized (this)
        {
            // Bit 0x2 makes the next pass fetch the list from the new model and move the slot-0
            // observer to it.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WorkScheduleViewModel item = super.mItem;
        // 0x7 means any of the three source bits; all of them feed the single visibility result.
        final long itemFlags = dirtyFlags & 0x7L;
        int visibility = 0;
        boolean empty;
        if (itemFlags != 0x0L)
        {
            LiveData<List<WorkScheduleDto>> workSchedules;
            if (item != null)
            {
                workSchedules = item.getWorkSchedules();
            }
            else
            {
                workSchedules = null;
            }
            // Re-registering slot 0 on each pass tracks the current model's LiveData; with a null
            // model the slot is unregistered.
            this.updateLiveDataRegistration(0, workSchedules);
            List<WorkScheduleDto> list;
            if (workSchedules != null)
            {
                list = workSchedules.getValue();
            }
            else
            {
                list = null;
            }
            empty = AppUtils.isEmpty(list);
            if (itemFlags != 0x0L)
            {
                if (empty)
                {
                    // Local bits only: 0x40 means the list is empty and 0x20 that it is not. Only
                    // 0x40 allows the permission check below.
                    dirtyFlags |= 0x40L;
                }
                else
                {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        else
        {
            empty = false;
        }
        // only asked when the list is empty
        boolean updatePermitted;
        // A null model leaves the flag false, which hides the button.
        if ((dirtyFlags & 0x40L) != 0x0L && item != null)
        {
            updatePermitted = item.isUpdatePermitted();
        }
        else
        {
            updatePermitted = false;
        }
        final long visibilityFlags = dirtyFlags & 0x7L;
        if (visibilityFlags != 0x0L)
        {
            // Worked cases: an empty list with isUpdatePermitted() true gives visibility 0
            // (VISIBLE). An empty list without permission, or any non-empty list, gives 8 (GONE).
            if (!empty)
            {
                updatePermitted = false;
            }
            if (visibilityFlags != 0x0L)
            {
                if (updatePermitted)
                {
                    dirtyFlags |= 0x10L;
                }
                else
                {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!updatePermitted)
            {
                // 8 is View.GONE, so the hidden button also takes no layout space.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L)
        {
            this.button.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigned, not ORed. 0x4 lies inside the 0x7 mask, so the next pass recomputes the
            // button's visibility.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
