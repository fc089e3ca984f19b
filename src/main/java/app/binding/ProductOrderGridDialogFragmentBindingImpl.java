package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

/**
 * Binds the cancel button, search view and list. No view here is driven by a bound value, so field
 * changes are ignored and executeBindings() only clears the dirty bit.
 */
public class ProductOrderGridDialogFragmentBindingImpl extends ProductOrderGridDialogFragmentBinding {

    @Nullable
    private static final IncludedLayouts bindings;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout root;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 1.
     */
    private long pendingFlags = -1L;

    static {
        bindings = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btn_cancel, 1);
        viewIdMap.put(R.id.search_view, 2);
        viewIdMap.put(R.id.recycler_view, 3);
    }

    public ProductOrderGridDialogFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
        // Four slots: index 0 is the root, and 1 to 3 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ProductOrderGridDialogFragmentBindingImpl.bindings, ProductOrderGridDialogFragmentBindingImpl.viewIdMap));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    private ProductOrderGridDialogFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass takes button, list, then search view, so indexes 1, 3 and 2 are passed in
        // that order.
        super(bindingComponent, root, 0, (Button) bindings[1], (RecyclerView) bindings[3], (SearchView) bindings[2]);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }
}
