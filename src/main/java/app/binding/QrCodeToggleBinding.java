/*
 * Binds a row with two icons and a subtitle from three variables: expanded, selected and title.
 * Each setter stores its value in the inherited field, sets its own dirty bit (title 0x01,
 * expanded 0x02, selected 0x04), notifies observers and requests a rebind. invalidateAll sets
 * 0x08, and executeBindings updates only the views whose own bit or the full-refresh bit is dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class QrCodeToggleBinding extends BreadCrumbListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null because no view is looked up by id; mapBindings fills slots 0 to 3
        // without them.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public QrCodeToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root layout at 0, the left icon at 1, the subtitle at 2 and the
        // right icon at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QrCodeToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is also the layoutContainer passed to the superclass, which is why
        // its tag is cleared along with the others.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.layoutContainer.setTag(null);
        this.tvSubtitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x08 is set, and every mask in executeBindings includes that bit, so a full
            // invalidate rebinds all three views.
            this.mDirtyFlags = 0x08L;
        }
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x04L;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        this.notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a setter that runs now sets a fresh
        // bit and the next pass picks up its value.
        java.lang.String Title = this.title;
        boolean Expanded = this.expanded;
        boolean Selected = this.selected;
        // Each mask combines one variable bit with 0x08. For example, after setSelected only 0x04
        // is set, so 0x0a and 0x09 test zero and only the right icon is rebound.
        if ((dirtyFlags & 0x0aL) != 0) {
            ViewBinder.bindExpanded(this.ivLeft, Expanded);
        }
        if ((dirtyFlags & 0x0cL) != 0) {
            ViewBinder.bindSelected(this.ivRight, Selected);
        }
        if ((dirtyFlags & 0x09L) != 0) {
            ViewBinder.bindText(this.tvSubtitle, Title);
        }
    }

}
