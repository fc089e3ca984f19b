/*
 * Binds a fridge list screen and shows or hides its add button according to the view model. Views
 * are mapped into a three-slot array: slot 0 is the root, slot 1 the button and slot 2 the list.
 * setViewModel and invalidateAll mark dirty bits and request a rebind. executeBindings later reads
 * the view model's inject flag and applies it to the button.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.fridge2.FridgeListViewModel;

import com.dalveno.robiSfa.R;

public class RecyclerViewFabBinding extends FridgeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.addButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 means a full rebind, and executeBindings treats
                // it the same as bit 0x1, which setViewModel sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FridgeListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelInjectAllowed = false;
        FridgeListViewModel viewModel = this.viewModel;

        // Mask 0x3 covers both bits, so either a new view model or a full invalidation rereads the
        // flag. With a null view model the flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.injectAllowed
                    viewModelInjectAllowed = viewModel.isInjectAllowed();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setViewModel with injectAllowed true, the flags are 0x1 and the
            // button gets true; after setViewModel(null), it gets false.
            ViewBinder.setVisibleIfTrue(this.addButton, viewModelInjectAllowed);
        }
    }
}
