/*
 * Binds a selectable list row made of a check box, an icon and two text views over a linear root.
 * Three setters each store a value and set their own dirty bit: setChecked sets 0x1,
 * setSelectedItem sets 0x2 and setEnabled sets 0x4, while invalidateAll sets 0x8. executeBindings
 * tests each view against a mask of its source bit plus 0x8. A refresh therefore redraws every
 * view, and a single setter redraws only the views that depend on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.IdentifiedEntity;

public class SelectableRowBinding extends OrderFilterDialogListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SelectableRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bound views at indexes 1 to 4 are passed as check box, icon, label and detail; index 0
        // is the root, which is kept here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.detail.setTag(null);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        // The value given to setChecked is kept in mEnabled, which executeBindings reads as the
        // icon's visibility.
        this.mEnabled = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The value given to setEnabled is kept in mChecked and drives the check box through bit
        // 0x4.
        this.mChecked = enabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(IdentifiedEntity selectedItem) {
        this.mSelectedItem = selectedItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.mEnabled;
        IdentifiedEntity selectedItem = this.mSelectedItem;
        boolean enabled = this.mChecked;
        boolean enabledEnabledFalse = false;
        String selectedItemGetCode = null;

        // The code is fetched only when the item bit or the refresh bit is set and an item exists;
        // otherwise it stays null.
        if ((dirtyFlags & 0xaL) != 0 && selectedItem != null) {
            selectedItemGetCode = selectedItem.getCode();
        }
        // The check box is shown when the enabled value is false; for example, setEnabled(true)
        // leaves flags 0x4, the 0xc mask matches and the box is hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            enabledEnabledFalse = !enabled;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinder.setVisibleIfTrue(this.checkBox, enabledEnabledFalse);
        }
        // 0x9 is the checked bit plus refresh; for example, setChecked(true) sets 0x1, so only
        // this branch runs and the icon becomes visible.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setVisibleIfTrue(this.icon, checked);
        }
        // Both text views receive the same code string through setResourceText.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBinder.setResourceText(this.label, selectedItemGetCode);
            ViewBinder.setResourceText(this.detail, selectedItemGetCode);
        }
    }
}
