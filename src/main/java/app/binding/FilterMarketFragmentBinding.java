/*
 * Binds a market filter screen made of five included layouts inside a scroll view, plus a fragment
 * container. The static tables tell mapBindings to put the included bindings in slots 2 to 6 and
 * the container in slot 7. The constructor registers each included binding as a child of this one.
 * invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings each pass the call on
 * to the five children. The only values this class sets itself are the labels of three children,
 * written when bit 0x40 is dirty.
 */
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

public class FilterMarketFragmentBinding extends FilterLayoutsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // IncludedLayouts(8) sizes the include table to the eight slots. setIncludes(1, ...)
        // places the five layouts inside the view at slot 1, and the int array gives each included
        // binding its slot: top at 2, status at 3, and the three spinner layouts at 4, 5 and 6.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"filter_top_layout", "filter_status_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout"},
                new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.filter_top_layout, R.layout.filter_status_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is the last of the eight, after the root at 0 and the inner LinearLayout at 1.
        sViewsWithIds.put(R.id.market_fragment_container, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FilterMarketFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FilterMarketFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 allows one tracked field per included binding. Each cast must match
        // the slot given in the include table; for example, slot 3 holds the status layout
        // binding.
        super(bindingComponent, root, 5, (SpinnerBinding) bindings[6], (FilterStatusLayoutBinding) bindings[3], (FilterTopLayoutBinding) bindings[2], (FragmentContainerView) bindings[7], (SpinnerBinding) bindings[5], (SpinnerBinding) bindings[4]);
        // Makes each included binding pass its rebind requests up to this binding, so they run as
        // part of this binding's pass.
        this.setContainedBinding(this.filterTop);
        this.setContainedBinding(this.filterDate);
        this.setContainedBinding(this.filterSearch);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setContainedBinding(this.filterLeft);
        this.setContainedBinding(this.filterRight);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only when this binding's own flags are zero. If any one of them
        // has pending work, the whole screen counts as pending.
        if (this.filterSearch.hasPendingBindings()) {
            return true;
        }
        if (this.filterDate.hasPendingBindings()) {
            return true;
        }
        if (this.filterRight.hasPendingBindings()) {
            return true;
        }
        if (this.filterLeft.hasPendingBindings()) {
            return true;
        }
        if (this.filterTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the bit executeBindings checks before setting the three labels. The lower
            // bits, 0x01 to 0x10, belong to the five child change handlers.
            this.mDirtyFlags = 64;
        }
        // Each child is invalidated as well, so a full refresh rebinds every included layout and
        // not only the labels.
        this.filterSearch.invalidateAll();
        this.filterDate.invalidateAll();
        this.filterRight.invalidateAll();
        this.filterLeft.invalidateAll();
        this.filterTop.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any lifecycle-aware values they observe follow this
        // screen's lifecycle.
        this.filterSearch.setLifecycleOwner(lifecycleOwner);
        this.filterDate.setLifecycleOwner(lifecycleOwner);
        this.filterRight.setLifecycleOwner(lifecycleOwner);
        this.filterLeft.setLifecycleOwner(lifecycleOwner);
        this.filterTop.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeFirstSpinner(SpinnerBinding FirstSpinner, int fieldId) {
        // Each handler sets its own bit only for fieldId 0 and returns true so a rebind is
        // scheduled. Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondSpinner(SpinnerBinding SecondSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusFilter(FilterTopLayoutBinding FilterStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpinnerFilter(FilterStatusLayoutBinding SpinnerFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopFilter(SpinnerBinding TopFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches localFieldId 0 to 4 to one handler each. Any other id returns false and
        // leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstSpinner((SpinnerBinding) object, fieldId);
            case 1 :
                return onChangeSecondSpinner((SpinnerBinding) object, fieldId);
            case 2 :
                return onChangeStatusFilter((FilterTopLayoutBinding) object, fieldId);
            case 3 :
                return onChangeSpinnerFilter((FilterStatusLayoutBinding) object, fieldId);
            case 4 :
                return onChangeTopFilter((SpinnerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x40, so the labels are read from resources on the first bind
        // and after a full invalidate, not on child changes. For example, a spinner change sets
        // only 0x01 and this block is skipped.
        if ((dirtyFlags & 0x40L) != 0) {
            this.filterTop.setLabel(this.getRoot().getResources().getString(R.string.consultant));
            this.filterLeft.setLabel(this.getRoot().getResources().getString(R.string.site_owner_type));
            this.filterRight.setLabel(this.getRoot().getResources().getString(R.string.site_type));
        }
        // The children are executed on every pass, whatever bits this binding had dirty.
        ViewDataBinding.executeBindingsOn(this.filterSearch);
        ViewDataBinding.executeBindingsOn(this.filterDate);
        ViewDataBinding.executeBindingsOn(this.filterRight);
        ViewDataBinding.executeBindingsOn(this.filterLeft);
        ViewDataBinding.executeBindingsOn(this.filterTop);
    }

}
