/*
 * Binds a selectable row made of a label and a checkbox inside a LinearLayout root. setText and
 * setChecked store the value, set a bit in mDirtyFlags, notify listeners and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose bits are
 * set. The label gets the text through ViewBinder.setResourceText, and the checkbox visibility is
 * passed the negation of checked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class SelectableItemBinding extends CheckBoxBinding {

    // variables
    private long mDirtyFlags = -1L;
    //views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Both lookup tables are null, so mapBindings fills the three slots from the layout's tagged
     * views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array from mapBindings has 3 slots, cast below as 0 the root LinearLayout, 1 the
        // CheckBox and 2 the label TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[2]);
        // The tags are cleared once the views are mapped, and setRootTag then ties the root view
        // to this binding.
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // This sets the full-refresh bit, so the first executeBindings writes both views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1, so a new instance reports pending work until its first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It lies inside both masks that executeBindings tests
            // (0x6 and 0x5), so the next pass updates the checkbox and the label.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The local field count is 0, so no observable is registered and there is no change to
        // react to.
        return false;
    }
    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            // Bit 0x1 marks the text. Mask 0x5 (0x1|0x4) then rebinds the label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            // Bit 0x2 marks the checked state. Mask 0x6 (0x2|0x4) then refreshes the checkbox
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mText;
        boolean checked = this.mChecked;
        boolean checkedShowFields = false;

        if ((dirtyFlags & 0x6L) != 0) {
                // Example: setChecked(true) sets 0x2. Since 0x2 & 0x6 is nonzero,
                // checkedShowFields becomes false. The label is left alone because 0x2 & 0x5 is 0.
                checkedShowFields = !checked;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBinder.setVisibleIfTrue(this.checkBox, checkedShowFields);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBinder.setResourceText(this.label, text);
        }
    }
}
