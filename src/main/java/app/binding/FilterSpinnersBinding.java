/*
 * Wires a container holding two included spinner layouts, labelled with the month and year
 * strings, and keeps the outer binding in step with both children. The include table maps the two
 * copies of the spinner layout to binding slots 1 and 2. The constructor hands these to the
 * superclass as the left and right pickers and registers them as contained bindings. Pending-state
 * checks, invalidation and lifecycle owners are forwarded to both children, and each outer rebind
 * sets the labels only on a full refresh before running the children's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

public class FilterSpinnersBinding extends FilterMonthYearBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside view index 0, the container, and reuse the same layout, so the
        // child bindings are told apart only by slots 1 and 2.
        sIncludes.setIncludes(0,
                new String[]{"filter_spinner_layout", "filter_spinner_layout"},
                new int[]{1, 2},
                new int[]{R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = null;
    }

    private final LinearLayout container;

    private long dirtyFlags = -1L;

    public FilterSpinnersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterSpinnersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: 0 for the left picker and 1 for the right picker,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (SpinnerBinding) bindings[1]
                , (SpinnerBinding) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.setContainedBinding(this.leftPicker);
        this.setContainedBinding(this.rightPicker);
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
        // A child with its own unapplied changes makes the whole binding pending even when the
        // outer flags are clear.
        if (leftPicker.hasPendingBindings()) {
            return true;
        }
        if (rightPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full refresh redraws their views as well as resetting
        // the labels.
        leftPicker.invalidateAll();
        rightPicker.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLeftPicker((SpinnerBinding) object, fieldId);
            case 1:
                return onChangeRightPicker((SpinnerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLeftPicker(SpinnerBinding object, int fieldId) {
        // Only field id 0 from a child sets an outer bit; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightPicker(SpinnerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftPicker.setLifecycleOwner(lifecycleOwner);
        rightPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The labels are fixed strings, so they are written only for the refresh bit 0x4; changes
        // signalled by bits 0x1 or 0x2 skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftPicker.setLabel(this.getRoot().getResources().getString(R.string.month));
            this.rightPicker.setLabel(this.getRoot().getResources().getString(R.string.year));
        }
        // Each child runs its pending bindings after the labels are set, so a new label is applied
        // in the same pass.
        executeBindingsOn(leftPicker);
        executeBindingsOn(rightPicker);
    }
}
