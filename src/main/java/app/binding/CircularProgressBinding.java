/*
 * Binds a count and a label onto a circular progress layout whose views come from
 * ProgressLabelBinding. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits were set. The count becomes ordinal text on thirdText, and the label fills or hides
 * sixthText. The other mapped views only get references.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class CircularProgressBinding extends ProgressLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with the
     * single 0x10 bit.
     */
    private long mDirtyFlags = -1L;

    public CircularProgressBinding(DataBindingComponent bindingComponent, View root) {
        // There are ten view slots: indices 3 to 9 are found by id through sViewsWithIds, and the
        // rest by the tags the layout gives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CircularProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircularProgressIndicator) bindings[9], (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout-set tags on the root and on the two views that carry expressions, once
        // they have been mapped.
        mboundView0.setTag((Object) null);
        thirdText.setTag((Object) null);
        sixthText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is registered for observation, so field change callbacks never mark
        // anything dirty.
        return false;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Override
    public void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags inside the lock means a setter that runs during binding
        // leaves a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        int viewModelData = this.count;
        java.lang.String viewModelLabel = this.label;

        // 0x12 is the count bit plus the invalidate bit, so the ordinal text is redrawn after
        // setCount or invalidateAll but not after setLabel alone; 0x14 works the same way for the
        // label.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBinder.setOrdinalText(this.thirdText, viewModelData);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBinder.setTextOrHide(this.sixthText, viewModelLabel);
        }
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 1 (0x2L): count
        flag 2 (0x4L): label
        flag 4 (0x10L): null
    flag mapping end*/


    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glGraph, 3);
        sViewsWithIds.put(R.id.secondGuideLine, 4);
        sViewsWithIds.put(R.id.tvTarget, 5);
        sViewsWithIds.put(R.id.tvAchievement, 6);
        sViewsWithIds.put(R.id.tvTargetValue, 7);
        sViewsWithIds.put(R.id.tvAchievementValue, 8);
        sViewsWithIds.put(R.id.circularProgress, 9);
    }
}
