/*
 * Concrete binding for a layout whose root LinearLayout holds a single RecyclerView, built on
 * ProjectDemandListFragmentBinding. The public constructor maps views from the inflated root,
 * passes the RecyclerView to the superclass and marks the binding dirty. executeBindings then only
 * clears the dirty flags, because no view is written from a variable. setViewModel stores the
 * BrareZaListViewModel in the inherited viewModel field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.selralia.BrareZaListViewModel;

import com.dalveno.robiSfa.R;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public class ProductRecyclerBinding extends ProjectDemandListFragmentBinding {

    // Null because this layout includes no other layouts, so mapBindings has no included bindings
    // to create.
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the recycler_view id to slot 1 of the array that mapBindings fills. Slot 0 is the
        // root, which is why the array size passed below is 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // Starts at -1, with every bit set, so hasPendingBindings reports true even before the
    // constructor's invalidateAll narrows the value to 0x2.
    private long dirtyFlags = -1L;

    public ProductRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProductRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable variable is tracked. bindings[1] is the
        // RecyclerView placed there by the id mapping above.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root. setRootTag then stores this
        // binding on the root view so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to write to the views, a pass just resets the flags to 0, which makes
            // hasPendingBindings return false.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. The non-zero value keeps hasPendingBindings true until
            // executeBindings resets it, and requestRebind schedules that pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, which matches the field count
        // of 0 passed to the superclass.
        return false;
    }

    @Override
    public void setViewModel(@Nullable BrareZaListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
