/*
 * Binds two Integer values to a circular progress indicator and two colored labels. setProgress
 * stores its argument in the field max and marks 0x2, and setCount stores its argument in the
 * field progress and marks 0x4. executeBindings writes each value to its views when its own bit or
 * the full-rebind bit 0x8 is set. setMax stores its argument in count without marking a bit or
 * requesting a rebind. Dirty bits are updated under the instance lock.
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

public class DashboardProgressBinding extends ProgressIndicatorItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the root and the three views are all found through binding tags and fill
     * the four slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Overwritten by invalidateAll() in the constructor, which leaves only 0x8 set.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DashboardProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private DashboardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircularProgressIndicator) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

	/**
	 * Bit 0x2 is tested through mask 0xa (0x2|0x8) in executeBindings(), so this refreshes only subtitleText.
	 */
	@Override
	public void setProgress(Integer progress) {
        this.max = progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setMax(Integer max) {
        this.count = max;
    }

	@Override
	public void setCount(Integer count) {
        this.progress = count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

	@Override
	protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // max holds the value passed to setProgress, and progress holds the value passed to
        // setCount.
        Integer progress0 = this.max;
        Integer count1 = this.progress;
        if ((0xaL & dirtyFlags) != 0) {
            ViewBinder.setColoredLabel(this.subtitleText, this.subtitleText.getResources().getString(R.string.dashboard_visited_count_tv), progress0);
        }
        if ((0xcL & dirtyFlags) != 0) {
            // safeUnbox turns a null count into 0, so setCount(null) resets the indicator instead
            // of throwing. For example, setCount(60) sets the indicator to 60 and gives titleText
            // the percentage label with 60.
            this.progressIndicator.setProgress(ViewDataBinding.safeUnbox(count1));
            ViewBinder.setColoredLabel(this.titleText, this.titleText.getResources().getString(R.string.dashboard_percentage_tv), count1);
        }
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
            // 0x8 matches both mask 0xa and mask 0xc, so the next pass writes all three views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
