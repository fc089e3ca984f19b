/*
 * Binds a selectable list row to an IdentifiedEntity and two flags. Each setter stores its value
 * in a superclass field, ORs its own bit into mDirtyFlags, notifies observers and requests a
 * rebind. executeBindings then takes a snapshot of the flags, clears them, and updates only the
 * views whose bit, or bit 8 set by invalidateAll, is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model.IdentifiedEntity;

public class CheckBoxItemBinding extends BaseSelectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout containerLayout;
    /**
     * Bits: 1 is checked, 2 is the view model, 4 is enabled and 8 is everything. The -1 start
     * makes all bits read as pending.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.iconImage.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        // The field is written before the bit is set, so a pass that sees bit 1 reads the new
        // value.
        this.flagTwo = checked;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.flagOne = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable IdentifiedEntity viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing inside the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of losing its change.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean checked = this.flagTwo;
        String code = null;
        IdentifiedEntity identifiedEntity = this.viewModel;
        boolean enabled = this.flagOne;
        long j1 = 0L;
        // each dirty-flag bit marks one bound variable that changed
        long j2 = dirtyFlags & 9L;
        // Example: after setViewModel alone dirtyFlags is 2, so j3 = 2 & 10 = 2 and the texts
        // update. j2 = 2 & 9 = 0 leaves the icon alone. After invalidateAll (8), all three masks
        // are non-zero.
        long j3 = dirtyFlags & 10L;
        // A null entity leaves code null, and that null is still passed to the text views below.
        if (j3 != j1 &&
                identifiedEntity != null) {
            code = identifiedEntity.getCode();
        }
        long j4 = dirtyFlags & 0xCL;
        boolean arg = false;
        if (j4 != j1)
            arg = (!enabled);
        if (j4 != j1)
            ViewBinder.setVisibleIfTrue(this.checkBox, arg);
        if (j2 != j1)
            ViewBinder.setVisibleIfTrue(this.iconImage, checked);
        if (j3 != j1) {
            ViewBinder.setResourceText(this.titleText, code);
            ViewBinder.setResourceText(this.subtitleText, code);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 appears in every mask that executeBindings tests, so a single pass refreshes
            // all three kinds of view.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
