/*
 * Binds a ConstraintLayout that shows a circular progress indicator and two labelled counts,
 * driven by integer values held in the parent. With no id map, views are found by tag, and each
 * tag is cleared afterwards. setProgress and setPercent store a value, set a dirty bit and request
 * a rebind. executeBindings then snapshots and clears the bits under the lock and updates only the
 * views whose bits were set, using ViewBinder.setColoredLabel for both text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressSummaryBinding extends ProgressTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills the four slots from the views' binding tags, which is
        // why the constructor clears each tag afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public ProgressSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircularProgressIndicator) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator.setTag(null);
        this.labelView.setTag(null);
        this.percentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs mid-bind marks new
        // work instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer maxProgress = this.maxProgress;
        Integer progress = this.progress;
        int androidxDatabindingViewDataBindingSafeUnboxPercent1 = 0;
        // Bit 0x8 is the invalidateAll bit and belongs to both masks: 0xa = 0x2|0x8 and 0xc =
        // 0x4|0x8. After invalidateAll the flags are 0x8, so 0x8&0xa and 0x8&0xc are both nonzero
        // and every view refreshes.
        long dirtyFlags1 = dirtyFlags & 0xaL;
        long dirtyFlags2 = dirtyFlags & 0xcL;

        // safeUnbox turns a null progress into 0 for the indicator, while setColoredLabel still
        // receives the boxed value, null included.
        if (dirtyFlags2 != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(progress)
                androidxDatabindingViewDataBindingSafeUnboxPercent1 = ViewDataBinding.safeUnbox(progress);
        }
        if (dirtyFlags2 != 0) {

            this.indicator.setProgress(androidxDatabindingViewDataBindingSafeUnboxPercent1);
            ViewBinder.setColoredLabel(this.labelView, this.labelView.getResources().getString(R.string.dashboard_percentage_tv), progress);
        }
        if (dirtyFlags1 != 0) {

            ViewBinder.setColoredLabel(this.percentView, this.percentView.getResources().getString(R.string.memo_count_tv), maxProgress);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which both masks in executeBindings include, so the next bind
                // refreshes every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }

    @Override
    public void setProgress(@Nullable Integer Progress) {
        this.maxProgress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setMaxProgress(@Nullable Integer MaxProgress) {
        this.percent = MaxProgress;
    }
    @Override
    public void setPercent(@Nullable Integer Percent) {
        this.progress = Percent;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

}
