/*
 * Concrete binding that maps a root LinearLayout and six identified child views (one chip group,
 * four chips and a RecyclerView) into its superclass, then tracks a single dirty bit. The public
 * constructor scans the view tree once through mapBindings, and the private one unpacks the
 * resulting array by index. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag when that rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Concrete binding with no variables: it only wires views into the superclass, and executeBindings binds
 * nothing.
 */
public class ChipFilterListBinding extends AlviRoByOrderListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the ids use slots 1 to 6 and the array size passed is 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cgStatus, 1);
        sViewsWithIds.put(R.id.chipAll, 2);
        sViewsWithIds.put(R.id.chipApproved, 3);
        sViewsWithIds.put(R.id.chipPending, 4);
        sViewsWithIds.put(R.id.chipRejected, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Starts at -1 so that hasPendingBindings reports true before the first executeBindings, and
     * invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ChipFilterListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChipFilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ChipGroup) bindings[1]
                , (Chip) bindings[2]
                , (Chip) bindings[3]
                , (Chip) bindings[4]
                , (Chip) bindings[5]
                , (RecyclerView) bindings[6]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; executeBindings clears it without binding anything.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // The local field count passed to the superclass is 0, so no observable field is registered
       // and no field change can call for a rebind.
       return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
