/*
 * Binds a constraint layout holding a circular progress indicator, a guideline and several text
 * views, and keeps one text view showing an ordinal form of one integer. Setters store a value and
 * set a bit in dirtyFlags, then requestRebind schedules executeBindings. That method takes and
 * clears the flags under the lock and updates the text only when bit 0x1 or the full-refresh bit
 * 0x8 is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class AchievementBinding extends ProgressIndicatorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps layout view ids to slots 2 to 5 of the six-slot array that mapBindings fills; the
        // constructor below casts each slot, plus slots 0 and 1, to its view type.
        viewsWithIds.put(R.id.glGraph, 2);
        viewsWithIds.put(R.id.tvTarget, 3);
        viewsWithIds.put(R.id.tvAchievement, 4);
        viewsWithIds.put(R.id.circularProgress, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, all bits set, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public AchievementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private AchievementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 is the full-refresh bit, and because it lies inside the
            // 0x9 mask in executeBindings it makes the ordinal text redraw even when no setter has
            // run.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProgressTop(int ProgressTop) {
        this.mProgressBottom = ProgressTop;
    }

    @Override
    public void setProgressMiddle(int ProgressMiddle) {
        this.mProgressTop = ProgressMiddle;
        // The stored field is the one executeBindings shows in valueTwo; bit 0x1 marks it changed,
        // e.g. flags 0 become 0x1, and 0x1 & 0x9 is nonzero, so the next pass updates the text.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setProgressBottom(int ProgressBottom) {
        this.mProgressMiddle = ProgressBottom;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressMiddle = 0;
        progressMiddle = this.mProgressTop;

        if ((dirtyFlags & 0x9L) != 0) {

            // ordinal output
            ViewBinder.setOrdinalText(this.valueTwo, progressMiddle);
        }
    }
}
