package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds only the RecyclerView at slot 0. There are no variables or expressions, so binding just
 * clears the flags.
 */
public class ItemCalendarMonthPageBindingImpl extends ItemCalendarMonthPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the only view is found by its tag, not by id.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * All bits set until the first executeBindings runs.
     */
    private long dirtyFlags = -1;

    public ItemCalendarMonthPageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the RecyclerView, which is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    private ItemCalendarMonthPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all that ends the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // 0x1 is the only bit this class ever sets.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
