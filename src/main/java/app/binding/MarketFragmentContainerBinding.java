package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.robiSfa.R;

import app.domain.MarketViewModel;

/**
 * Concrete binding whose only observed child is the included filterTop layout, tracked as local
 * field 0 and flag bit 0x1.
 */
public class MarketFragmentContainerBinding extends ImsListFilterFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll() call
     * narrows the flags to 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 4 matches the count passed to mapBindings below. Slot 2 holds the include and slot 3 the
        // fragment container, and both are read in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"filter_top_layout"}, new int[]{2}, new int[]{R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 3);
    }

    public MarketFragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketFragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must match the layout; a different view type at slot 2 or 3 fails here with
        // ClassCastException.
        super(bindingComponent, root, 1, (FilterTopLayoutBinding) bindings[2]
            , (FragmentContainerView) bindings[3]
        );
        this.setContainedBinding(this.filterTop);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.filterTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags with bit 0x4 alone rather than OR-ing it in; filterTop is
            // reset the same way before requestRebind() runs.
            this.mDirtyFlags = 4L;
        }
        this.filterTop.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterTop((FilterTopLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterTop(FilterTopLayoutBinding FilterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                        this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No flag bit drives a view write here; the pass only clears the flags and hands on to
            // filterTop.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.filterTop);
    }

    @Override
    public void setFilterViewModel(MarketViewModel FilterViewModel) {
        // Only stores the model; no dirty bit is set.
        this.mFilterViewModel = FilterViewModel;
    }

    /* flag mapping
        flag 0 (0x1L): filterTop
    flag mapping end*/
}
