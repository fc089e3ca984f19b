/*
 * Binds an upgrade banner whose root ConstraintLayout holds two text views and binds no values.
 * The root itself goes to the parent as its container field, so no separate root field is kept.
 * Construction maps three slots, clears the root's tag and schedules one rebind, and
 * executeBindings only resets the dirty flag.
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

import com.dalveno.robiSfa.R;

public class UpgradeBannerBinding extends ConstraintTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvUpgradeAvailable, 1);
        sViewsWithIds.put(R.id.tvTapToUpdate, 2);
    }
    // dirty flags
    private long dirtyFlags = -1L;

    public UpgradeBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UpgradeBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the id order: tvTapToUpdate at index 2 is passed before
        // tvUpgradeAvailable at index 1. Swapping the ids in the static map would swap which
        // parent field receives which view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }

}
