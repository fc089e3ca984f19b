/*
 * Binding for a work schedule row whose icon, title, second text view and flexbox subtitle area
 * are found by resource id and exposed by the superclass. No expression is bound here.
 * setWorkSchedule only stores the item, and executeBindings only clears the pending flags, so no
 * view is filled with schedule data by this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.WorkScheduleDto;
import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

public class WorkScheduleItemBinding extends WorkScheduleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill indexes 1 to 4, and the root takes index 0, giving the five slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ivTypeIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSolnoTo, 3);
        sViewsWithIds.put(R.id.flSubtitle, 4);
    }

    private long dirtyFlags = -1L;

    public WorkScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WorkScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's order, which is root, flexbox, icon, then the texts
        // at indexes 3 and 2, rather than in index order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (FlexboxLayout) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.layoutRoot.setTag(null);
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
            // Bit 0x2 makes hasPendingBindings report true until the next executeBindings clears
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setWorkSchedule(WorkScheduleDto workSchedule) {
        // Sets no dirty bit and requests no rebind, so a new schedule is only stored and no view
        // changes.
        this.workSchedule = workSchedule;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only the pending flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
