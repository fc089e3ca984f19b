package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds work_schedule_entry_card_item, whose views are all found by id. The work schedule is
 * stored; the adapter fills the texts itself.
 */
public class WorkScheduleEntryCardItemBinding extends WorkScheduleItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.layoutContainer, 1);
        viewIdsMap.put(R.id.flexTags, 2);
        viewIdsMap.put(R.id.imageIcon, 3);
        viewIdsMap.put(R.id.textName, 4);
        viewIdsMap.put(R.id.textDays, 5);
        viewIdsMap.put(R.id.textTime, 6);
        viewIdsMap.put(R.id.textStatus, 7);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public WorkScheduleEntryCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsMap));
    }

    private WorkScheduleEntryCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (FlexboxLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setWorkSchedule(@Nullable WorkScheduleDto workSchedule) {
        this.workSchedule = workSchedule;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
