/*
 * Concrete data binding for a day's task list driven by a PjpViewModel. It observes the model's
 * task-list LiveData and selected-date LiveData and shows the date in two text views. It switches
 * between a list layout, an included no-data layout and a header title based on whether the list
 * is empty and on the model's canManage and canView. Setters and LiveData changes OR bits into
 * dirtyFlags; executeBindings swaps the word out under a lock, recomputes only the values whose
 * masks it hits, then always executes the included no-data binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.util2.AppUtils;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.robiSfa.R;
import pjp.PjpViewModel;

import java.util.Calendar;
import java.util.List;

@SuppressWarnings("DuplicatedCode")
public class TodaysTaskBinding extends TodaysPjpFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are ten slots. Slot 3, the date layout, includes the no-data layout at slot 6, and
        // slots 7 to 9 are found by view id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(
                3,
                new String[]{"todays_task_no_data_layout"},
                new int[]{6},
                new int[]{R.layout.todays_task_no_data_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_sync, 7);
        VIEW_IDS.put(R.id.iv_filter, 8);
        VIEW_IDS.put(R.id.recycler_view, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final LinearLayout dateLayout;
    @NonNull
    private final ToggleBinding noDataLayout;
    @NonNull
    private final LinearLayout listLayout;
    /**
     * Bit layout: 1 means the task list changed, 2 the selected date changed, 4 selectedItem was
     * set, 8 showHeader was set and 16 means invalidateAll. Bits 32, 64, 128 and 256 are set only
     * inside executeBindings, on its local copy.
     */
    private long dirtyFlags;

    public TodaysTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private TodaysTaskBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // There are two observed local fields: 0 is the task-list LiveData and 1 the selected-date
        // LiveData, matching onFieldChange and the registrations in executeBindings.
        super(
                bindingComponent,
                root,
                2,
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (RecyclerView) bindings[9],
                (TextView) bindings[5],
                (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.dateLayout = (LinearLayout) bindings[3];
        this.dateLayout.setTag(null);
        this.noDataLayout = (ToggleBinding) bindings[6];
        setContainedBinding(this.noDataLayout);
        this.listLayout = (LinearLayout) bindings[4];
        this.listLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Both LiveData handlers act only on field id 0; any other id returns false and requests no
     * rebind.
     */
    private boolean onChangeDate(LiveData<Calendar> date, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeTasks(LiveData<List<MonthlyZaltaRoDetails>> tasks, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return switch (localFieldId) {
            case 0 -> onChangeTasks((LiveData<List<MonthlyZaltaRoDetails>>) object, fieldId);
            case 1 -> onChangeDate((LiveData<Calendar>) object, fieldId);
            default -> false;
        };
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the no-data include so its LiveData observers share this layout's
        // lifecycle.
        this.noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(PjpViewModel selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PjpViewModel selectedItem;
        boolean header = this.showHeader;
        boolean available = false;
        boolean noData = false;
        boolean hasListData = false;
        boolean dateHidden = false;
        boolean headerVisible = false;
        Calendar selectedDate = null;
        boolean editable = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        selectedItem = this.selectedItem;
        LiveData<Calendar> dateData = null;
        LiveData<List<MonthlyZaltaRoDetails>> tasksData = null;
        // 23 covers bits 1, 2, 4 and 16. A showHeader change alone (bit 8) skips this block and
        // leaves editable false, which is why the header step below re-reads canManage.
        if ((dirtyFlags & 23L) != 0L) {
            // 21 covers tasks, selected item and invalidate. For example, an item whose canManage
            // is false and whose list is empty gives available true, noData true and hasListData
            // false; a non-empty list gives noData false and hasListData true.
            if ((dirtyFlags & 21L) != 0L) {
                if (selectedItem != null) {
                    tasksData = selectedItem.getZaltaRoList();
                    editable = selectedItem.canManage();
                }
                // Runs even when selectedItem is null, so that a null LiveData drops the previous
                // observer.
                updateLiveDataRegistration(0, tasksData);
                List<MonthlyZaltaRoDetails> tasks = tasksData != null ? tasksData.getValue() : null;
                available = !editable;
                if ((dirtyFlags & 21L) != 0L) {
                    dirtyFlags |= available ? 64L : 32L;
                }
                boolean empty = AppUtils.isEmpty(tasks);
                noData = empty && available;
                hasListData = !empty;
            }
            // 22 covers date, selected item and invalidate. With a null item or LiveData,
            // selectedDate stays null and null is passed to both date setters below.
            if ((dirtyFlags & 22L) != 0L) {
                if (selectedItem != null) {
                    dateData = selectedItem.getSelectedDate();
                }
                updateLiveDataRegistration(1, dateData);
                if (dateData != null) {
                    selectedDate = dateData.getValue();
                }
            }
            if ((dirtyFlags & 20L) != 0L) {
                // A null selectedItem counts as not viewable, so dateHidden is true.
                dateHidden = !(selectedItem != null ? selectedItem.canView() : false);
            }
        }
        if ((dirtyFlags & 28L) != 0L && (dirtyFlags & 28L) != 0L) {
            // Sets 256 when the header is on and 128 when it is off; only 256 is read, in the next
            // statement.
            dirtyFlags |= header ? 256L : 128L;
        }
        if ((dirtyFlags & 28L) != 0L) {
            // && binds tighter than ?:, so the condition is (bit 256 set and selectedItem
            // non-null). Showing the header with an item gives canManage(); showing it with no
            // item falls back to editable, which is false then; a hidden header gives false.
            headerVisible = header
                    && ((dirtyFlags & 256L) != 0L && selectedItem != null ? selectedItem.canManage() : editable);
        }
        if ((dirtyFlags & 22L) != 0L) {
            ViewBinder.setDate(this.dateText, selectedDate);
            ViewBinder.setDateLabel(this.tvSubtitle, selectedDate);
        }
        if ((dirtyFlags & 20L) != 0L) {
            // The layout's flag is the negation of dateHidden, so it follows canView directly.
            ViewBinder.setVisibility(this.dateLayout, !dateHidden);
        }
        if ((dirtyFlags & 21L) != 0L) {
            // The two flags are never both true, since noData needs an empty list and hasListData
            // a non-empty one.
            this.noDataLayout.setEnabled(noData);
            ViewBinder.setVisibility(this.listLayout, hasListData);
        }
        if ((dirtyFlags & 28L) != 0L) {
            ViewBinder.setVisibility(this.tvTitle, headerVisible);
        }
        // Runs on every pass regardless of flags, so pending changes inside the include are
        // applied.
        ViewDataBinding.executeBindingsOn(this.noDataLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 16, which lies inside masks 20, 21, 22, 23 and 28, so the
            // next pass recomputes every value; the include is invalidated as well.
            this.dirtyFlags = 16L;
        }
        this.noDataLayout.invalidateAll();
        requestRebind();
    }

}
