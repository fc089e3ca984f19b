/*
 * Controls the visibility of the add button in a movement list layout from a
 * MovementListViewModel; the chip group and recycler view are held but never written here.
 * setViewModel and invalidateAll record what changed as bits in dirtyFlags under the binding's
 * lock and request a rebind. executeBindings then takes those bits, reads the view model and sets
 * the button's visibility. Changes inside the view model are not observed, so they reach the
 * button only when setViewModel or invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import com.dalveno.robiSfa.R;
import app.movement.MovementListViewModel;

public class ChipRecyclerBinding extends MovementListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the chip group and recycler view ids to slots 2 and 3 of the bindings array; slots 0
     * and 1, the root and the add button, are located by mapBindings without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chip_group, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public ChipRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: root, add button, chip group and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChipRecyclerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (com.google.android.material.chip.ChipGroup) bindings[2],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.fabAdd.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full rebind; every branch in executeBindings tests 0x3, so this bit
            // alone recomputes the button.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(MovementListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 means a new view model; with 0x2 it forms the 0x3 mask that executeBindings
            // checks.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass, so the bit is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelFilterApplied = false;
        boolean viewModelCanSubmitAutoApprove = false;
        boolean viewModelCanSubmit = false;
        MovementListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                // Bit 0x8 records canSubmit true and 0x4 records false; only the false case needs
                // canSubmitAutoApprove read next.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelCanSubmit) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canSubmitAutoApprove
                    viewModelCanSubmitAutoApprove = viewModel.getCanSubmitAutoApprove();
                }
        }
        // Reduces the two values to canSubmit || canSubmitAutoApprove and records the result as
        // 0x20 when true or 0x10 when false; only 0x20 needs filterApplied.
        if ((dirtyFlags & 0x3L) != 0) {

            // canSubmit ? true : canSubmitAutoApprove
            if(viewModelCanSubmit) {
                    viewModelCanSubmitAutoApprove = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCanSubmitAutoApprove) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            viewModelCanSubmitAutoApprove = false;
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filterApplied
                    viewModelFilterApplied = viewModel.isFilterApplied();
                }


                // read !viewModel.filterApplied
                viewModelFilterApplied = !viewModelFilterApplied;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: canSubmit false, canSubmitAutoApprove true and filterApplied false give 0x4
            // and then 0x20, so true is passed. Without 0x20 the filter value stays false and
            // false is passed.
            ViewBinder.setVisibleIfTrue(this.fabAdd, viewModelCanSubmitAutoApprove && viewModelFilterApplied);
        }
    }
}
