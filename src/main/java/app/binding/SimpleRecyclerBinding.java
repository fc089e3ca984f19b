/*
 * Binds a layout made of a LinearLayout root and a RecyclerView found by id, and has no bound
 * variables. Its dirty flag only makes hasPendingBindings report a pending pass until one runs.
 * executeBindings clears that flag and writes no values to any view.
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

import com.dalveno.robiSfa.R;

/**
 * Same layout as RecyclerItemBindingImpl but with no bound variable: a root plus a list found by id, and
 * no values to apply.
 */
public class SimpleRecyclerBinding extends ProductOfferListContainerFragmentBinding{
    @Nullable private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The list is found by id into slot 1; slot 0 of the two-slot array is the root.
        SPARSE_VIEW_IDS.put(R.id.recycler_view, 1);
    }

    private final LinearLayout rootLayout;


    /**
     * Starts at -1, until the constructor's invalidateAll sets the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public SimpleRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEW_IDS));
    }

    private SimpleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so nothing registers for change callbacks.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because there is only one state: a pass is pending or it is
            // not.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings return false once a pass has run.
            mDirtyFlags = 0;
        }
    }

}
