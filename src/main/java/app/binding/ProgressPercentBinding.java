/*
 * Binds an Integer progress value to a circular progress indicator and a text label. setProgress
 * stores the value, sets a dirty bit and requests a rebind. executeBindings then unboxes the value
 * for the indicator and passes the raw Integer, with a percentage string resource, to
 * ViewBinder.setColoredLabel. Nothing is observed, so the local field count is 0 and onFieldChange
 * always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressPercentBinding extends CircularProgressIndicatorLayoutBinding {
    private final ConstraintLayout container;

    /**
     * There are no includes and no id-only views, so all three views are found by binding tag in
     * slots 0 to 2.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Bit 0x1 marks a progress change and 0x2 a full invalidate. The initial -1 sets every bit
     * until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public ProgressPercentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private ProgressPercentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircularProgressIndicator) bindings[1]
            , (TextView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressIndicator.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProgress(Integer Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer progress = this.progress;
        int progressJavaLangIntegerProgress0 = 0;

        // safeUnbox turns a null progress into 0 for the indicator, while the label is still
        // handed the null Integer.
        if ((dirtyFlags & 0x3L) != 0) {
            progressJavaLangIntegerProgress0 = ViewDataBinding.safeUnbox(progress);
        }
        // Uses the same mask as above, so a new progress (0x1) or invalidateAll (0x2) refreshes
        // both views together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressIndicator.setProgress(progressJavaLangIntegerProgress0);
            ViewBinder.setColoredLabel(this.progressText, this.progressText.getResources().getString(R.string.dashboard_percentage_tv), progress);
        }
    }
}
