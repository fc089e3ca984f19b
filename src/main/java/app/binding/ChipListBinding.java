/*
 * Data binding for a row that shows a DailySchedule's date twice, as a short date in labelThree
 * and as month and year in labelFour. setSummary stores the schedule, sets bit 0x1 under the lock
 * and requests a rebind. executeBindings takes and clears the bits, and when 0x1 or the
 * full-invalidation bit 0x2 is set, it writes both labels from the same Calendar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.DailySchedule;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class ChipListBinding extends SummaryItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 5 are found by these ids, and slots 0 to 2 are found by their binding tags in the
     * layout.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        ChipListBinding.viewsWithIds.put(R.id.tvChip1, 3);
        ChipListBinding.viewsWithIds.put(R.id.tvChip2, 4);
        ChipListBinding.viewsWithIds.put(R.id.tvMore, 5);
    }
    
    private long dirtyFlags;
    
    public ChipListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 6 is the size of the bindings array, one past the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, ChipListBinding.includes, ChipListBinding.viewsWithIds));
    }
    
    private ChipListBinding(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        super(dataBindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[5]);
        this.dirtyFlags = -1L;
        (this.container).setTag((Object)null);
        this.labelThree.setTag((Object)null);
        this.labelFour.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    /**
     * No observable fields are registered, since the field count passed to super is 0, so field
     * changes are never reported.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }
    
    @Override
    public void setSummary(@Nullable final DailySchedule summary) {
        this.mSummary = summary;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DailySchedule summary = this.mSummary;
        Calendar date = null;
        // A null summary leaves date null, and both labels are still refreshed with that null
        // date.
        if ((dirtyFlags & 0x3L) != 0x0L && summary != null) {
            date = summary.getDate();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBinder.setShortDateText(this.labelThree, date);
            ViewBinder.setMonthYearText(this.labelFour, date);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets bit 0x2, which the 0x3 mask in executeBindings always
            // matches, so the first pass binds both labels even before setSummary is called.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
}
