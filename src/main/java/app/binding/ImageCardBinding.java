/*
 * Binds an image card with three inputs (an active flag, a highlighted flag and a hint text) to
 * two icons and a caption. Setters store values in superclass fields under other names: active
 * goes into visibleFlag, highlighted into enabledFlag and hint into label. Each setter sets one
 * dirty bit and requests a rebind. executeBindings applies only the changed parts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class ImageCardBinding extends ImageActionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the image view is registered by id, in slot 4 of the five slots that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardView;
    private final TextView captionText;
    /**
     * Bits: 1 is highlighted, 2 is hint, 4 is active and 8 is all. The -1 start reads as all
     * pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image, 4);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[3]);
        this.secondaryIcon.setTag(null);
        this.tertiaryIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.captionText = (TextView) bindings[1];
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActive(boolean active) {
        // Stored in visibleFlag, which executeBindings reads to show or hide tertiaryIcon.
        this.visibleFlag = active;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        // Stored in enabledFlag, which executeBindings reads to show or hide secondaryIcon.
        this.enabledFlag = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.label = hint;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean highlighted = this.enabledFlag;
        String hint = this.label;
        boolean active = this.visibleFlag;
        // each dirty-flag bit marks one bound variable that changed
        long j1 = dirtyFlags & 0xAL;
        long j2 = dirtyFlags & 0xCL;
        long j3 = dirtyFlags & 0x9L;
        if (j3 != 0L)
            ViewBinder.setVisibleIfTrue(this.secondaryIcon, highlighted);
        if (j2 != 0L)
            ViewBinder.setVisibleIfTrue(this.tertiaryIcon, active);
        if (j1 != 0L)
            ViewBinder.setResourceText(this.captionText, hint);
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
            // 8 is the one bit shared by all three masks, so it forces a full refresh on the next
            // pass.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
