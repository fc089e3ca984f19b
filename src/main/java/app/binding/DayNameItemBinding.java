/*
 * Wraps a day-name item layout that has no bound expressions. The root LinearLayout (slot 0) and
 * the TextView found by id (slot 1) are handed to EmptyStateBinding. The dirty flag only records
 * that a pass is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class DayNameItemBinding extends EmptyStateBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_day_name, 1);
    }

    // variables
    private long mDirtyFlags = -1L;

    public DayNameItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // mapBindings walks root and fills a two-slot array: index 0 from the root's binding tag,
        // index 1 from the id listed in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    // constructor
    private DayNameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[1]
        );
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views, so a pass only resets the flag. hasPendingBindings then
            // reports false until invalidateAll sets 0x1 again.
            this.mDirtyFlags = 0L;
        }
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // onFieldChange
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
