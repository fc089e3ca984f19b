/*
 * Binds a single linear layout whose visibility follows a boolean flag. setFlag records the value
 * and marks dirty bit 0x1, while invalidateAll sets the full-refresh bit 0x2. executeBindings
 * copies and clears the flags under the lock, then applies visibility whenever either bit is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class ContainerBinding extends FlagBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    /**
     * Starts at -1 so a pending rebind is reported before the constructor's invalidateAll runs;
     * setters and executeBindings touch it only under the object's lock.
     */
    private long dirtyFlags = -1;

    public ContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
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
        return false;
    }

    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets a fresh bit
            // and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        boolean flag = false;
        flag = this.mFlag;

        // Mask 0x3 covers the flag bit and the full-refresh bit, so after invalidateAll (0x2) the
        // layout's visibility is applied even if setFlag was never called, using the default
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

            // visibility if true
            ViewBinder.setVisibleIfTrue(this.containerLayout, flag);
        }
    }
}
