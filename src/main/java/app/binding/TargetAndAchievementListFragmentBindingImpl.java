package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.ChipGroup;

import app.base.ViewBinder;

/**
 * Shows or hides the chip group according to showChips.
 */
public class TargetAndAchievementListFragmentBindingImpl extends TargetAndAchievementListFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view takes slot 2; slot 0 is the root and slot 1 the chip group, 3 slots in
        // all.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TargetAndAchievementListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TargetAndAchievementListFragmentBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (ChipGroup) bindings[1],
                (RecyclerView) bindings[2]
        );
        this.chipGroup.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            // 2L is the full rebind bit; showChips sets 0x1, and the mask 0x3 reacts to either.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
        }
        return false;
    }

    @Override
    public void setShowChips(boolean showChips) {
        this.mShowChips = showChips;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showChips = this.mShowChips;
        if ((dirtyFlags & 0x3L) != 0) {
            // Visible only while showChips is true.
            ViewBinder.setVisibleIfTrue(this.chipGroup, showChips);
        }
    }
}
