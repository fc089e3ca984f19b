/*
 * Binds a progress row from one Double fraction. The fraction becomes the layout weight of the
 * filled track, one minus it becomes the weight of the remainder, and the fraction times 100 is
 * shown as text. The setter sets bit 1 and invalidateAll sets bit 2; executeBindings rewrites all
 * three views when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

public class ProgressBinding extends BarChartDashboardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;
    private final View progressTrack;
    private final View progressRemainder;
    private final TextView progressText;

    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is registered, which is why
        // onFieldChange reports no change.
        super(bindingComponent, view, 0);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.progressTrack = (View)bindings[1];
        this.progressTrack.setTag((Object)null);
        this.progressRemainder = (View)bindings[2];
        this.progressRemainder.setTag((Object)null);
        this.progressText = (TextView)bindings[3];
        this.progressText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDoubleValue(Double doubleValue) {
        this.doubleValue = doubleValue;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        double remainder = 0.0D;
        double percent;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Double weightValue = this.doubleValue;
        // 3 = setter bit 1 plus full-refresh bit 2.
        long weightsPresent = dirtyFlags & 3L;
        if (weightsPresent != 0L) {
            // safeUnbox turns null into 0.0, giving remainder 1.0 and percent 0.0; a value of 0.25
            // gives remainder 0.75 and percent 25.0. No clamping is applied, so a value above 1
            // yields a negative remainder weight.
            double value = ViewDataBinding.safeUnbox(weightValue);
            remainder = 1.0D - value;
            percent = value * 100.0D;
        } else {
            percent = 0.0D;
        }

        if (weightsPresent != 0L) {
            // The track receives the boxed value exactly as set, while the remainder comes from
            // the unboxed value.
            ViewBinder.setLinearWeightValue(this.progressTrack, weightValue);
            ViewBinder.setLinearWeightValue(this.progressRemainder, remainder);
            ViewBinder.setCurrencyText(this.progressText, percent);
        }

    }
}
