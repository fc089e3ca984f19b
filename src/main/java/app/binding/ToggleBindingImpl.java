package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

/**
 * Shows the root layout only while enabled is true. Bit 0x1 means enabled changed and 0x2 means a
 * full rebind.
 */
public class ToggleBindingImpl extends ToggleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no ID-only views. The root at slot 0 is the whole mapping, so the size is 1.
        sViewsWithIds = null;
    }

    private final LinearLayout layoutRoot;

    private long mDirtyFlags = -1L;

    public ToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ToggleBindingImpl(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is included in the 0x3 mask, so a full rebind always re-applies visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The field is written before the flag. A pass that reads the flag is then guaranteed to
        // see the new value.
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A setEnabled racing after the flags are cleared sets 0x1 again and causes another pass.
        boolean enabled = this.enabled;

        if ((dirtyFlags & 0x3L) != 0) {
            // The first pass runs this even before setEnabled is called, using whatever enabled
            // holds at that moment.
            ViewBinder.setVisibleIfTrue(this.layoutRoot, enabled);
        }
    }
}
