/*
 * Binds a count and a title into two text views inside a linear layout, with no observed fields
 * and no id table, so all three views are located through layout tags. setCount sets bit 0x1,
 * setTitle sets bit 0x2 and invalidateAll sets 0x4. executeBindings updates each view only when
 * its own bit or the 0x4 bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class ValueBinding extends app.binding.BaseDualValueBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public ValueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ValueBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // Slot 0 is the root container. Slots 2 and 1 go to the parent in its parameter order, so
        // swapping them here would exchange the two text views.
        super(bindingComponent, _root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.container.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setCount(Integer count) {
        // count is an Integer, so null can be stored, and it is passed to
        // ViewBinder.setCountAmount unchanged.
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer count = this.mCount;
        String title = this.mTitle;

        long dirtyFlagsAnd0x6L = dirtyFlags & 0x6L;
        // Example: setTitle alone leaves 0x2. 0x2 & 0x5 is 0, so tvFirst is untouched, while 0x2 &
        // 0x6 is 2, so tvSecond is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBinder.setCountAmount(this.tvFirst, count);
        }
        if (dirtyFlagsAnd0x6L != 0) {
            ViewBinder.setResourceText(this.tvSecond, title);
        }
    }
}
