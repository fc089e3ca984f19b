/*
 * Binds a layout holding a direction image and a progress bar to one boolean `loading` value.
 * `setLoading` stores the value, sets dirty bit 0x1 and requests a rebind, and `invalidateAll`
 * sets bit 0x4 and does the same. `executeBindings` later takes and clears the dirty bits and, if
 * either bit was set, passes the negated value to `ViewBinder.setVisibleIfTrue` for the progress
 * bar. The dirty word is changed only inside `synchronized(this)` blocks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class DirectionProgressBinding extends ProgressImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 of the three-slot bindings array gets the view with id `iv_direction`, and the
        // private constructor casts it to the image view; slots 0 and 1 are cast to the root
        // layout and the progress bar.
        sViewsWithIds.put(R.id.iv_direction, 2);
    }
    // views
    @NonNull
    private final RelativeLayout directionLayout;
    // status bits
    private long mDirtyFlags = -1L;

    public DirectionProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` scans `root` and returns a three-slot array of views that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DirectionProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed here, which matches `onFieldChange`
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.directionLayout = (RelativeLayout) bindings[0];
        // Tags on the mapped views are cleared, then `setRootTag` links `root` back to this
        // binding.
        this.directionLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the progress bar's visibility is applied even if
        // `setLoading` is never called.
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
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingNot = false;
        boolean loading = false;

        final long dirtyFlagsLocal = dirtyFlags;
        loading = mLoading;
        // Invert Binding
        loadingNot = !loading;
        // Mask 0x5 covers the loading bit 0x1 and the invalidate-all bit 0x4; with neither set,
        // the progress bar is left untouched.
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            // Set visibleIfTrue
            ViewBinder.setVisibleIfTrue(this.progressBar, loadingNot);
        }

    }
}
