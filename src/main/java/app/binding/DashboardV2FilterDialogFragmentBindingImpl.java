package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

/**
 * Wraps the included filter_top_layout binding as filterMonthYear and has no variables of its own.
 */
public class DashboardV2FilterDialogFragmentBindingImpl extends DashboardV2FilterDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside slot 1, the LinearLayout, and its binding is stored at slot 2.
        // The size of 4 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1
                , new String[]{"filter_top_layout"}
                , new int[]{2}
                , new int[]{R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 3);
    }

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout llMarketContainer;
    private long dirtyFlags = -1;

    public DashboardV2FilterDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DashboardV2FilterDialogFragmentBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                1,
                (FilterTopLayoutBinding) bindings[2],
                (FragmentContainerView) bindings[3]
        );
        // Makes filterMonthYear a contained binding of this one.
        setContainedBinding(filterMonthYear);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.llMarketContainer = (LinearLayout) bindings[1];
        this.llMarketContainer.setTag(null);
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
        // A pending change in the included binding counts as pending for this one.
        if (filterMonthYear.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // A full rebind also resets the included binding, so both redraw together.
        filterMonthYear.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFilterTop((FilterTopLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterTop(FilterTopLayoutBinding FilterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same lifecycle owner for its own LiveData observation.
        filterMonthYear.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because the only work here is running the
            // included binding.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(filterMonthYear);
    }
}
