/*
 * Binds a layout whose single tagged view is a RecyclerView, typed for a NoticeListViewModel.
 * setViewModel only stores the reference: it sets no flag and requests no rebind. executeBindings
 * only clears the dirty flags, so the binding's visible effect is mapping the RecyclerView and
 * clearing its tag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import notice.NoticeListViewModel;

public class RecyclerBinding extends NoticeListBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    private long mDirtyFlags = -1L;
    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // There is one binding slot, and the RecyclerView passed to the superclass is taken from
        // slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }
    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * Sets bit 0x2 and requests a rebind. The pass that follows has no views to update and just
     * resets the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(NoticeListViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings reports false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
