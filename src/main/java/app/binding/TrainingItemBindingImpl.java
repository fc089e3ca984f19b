package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.TrainingDTO;

/**
 * Binds one training item. Its only variable is the training, tracked by bit 0x1, with 0x2 for
 * full invalidation.
 */
public class TrainingItemBindingImpl extends TrainingItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    @NonNull
    private final LinearLayout containerLayout;
    private long dirtyFlags;
    
    public TrainingItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 3 slots, all found by tag: 0 is the container, and 1 and 2 are the text views,
        // passed to the superclass in the order 2, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TrainingItemBindingImpl.includes, TrainingItemBindingImpl.viewsWithIds));
    }
    
    private TrainingItemBindingImpl(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        super(dataBindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        (this.containerLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.dateView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }
    
    @Override
    public void setTraining(@Nullable final TrainingDTO training) {
        this.mTraining = training;
        // Locked because executeBindings reads and clears the same flags under this monitor.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TrainingDTO training = this.mTraining;
        String title = null;
        Boolean seen = null;
        // A null training leaves title and seen null, and both are still passed to ViewBinder
        // below.
        if ((dirtyFlags & 0x3L) != 0x0L && training != null) {
            title = training.getTitle();
            seen = training.getSeen();
        }
        // 0x3 covers a new training or invalidateAll, so both views always update together.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBinder.setVisibleIfTrue(this.dateView, seen);
            ViewBinder.setResourceText(this.titleView, title);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
}
