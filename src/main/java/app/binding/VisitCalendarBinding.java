/*
 * Binds a calendar-style screen rooted at a FrameLayout. It locates seven views through an
 * id-to-slot table: a month picker layout, two texts, an image button, two recycler views and a
 * floating action button. Those views are passed to the parent binding. Like its sibling, it
 * evaluates no expressions, and the dirty flag only tracks whether a rebind has yet to run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VisitCalendarBinding extends FabListBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMonthPicker, 1);
        sViewsWithIds.put(R.id.tvMonthYear, 2);
        sViewsWithIds.put(R.id.tvViewedUserLabel, 3);
        sViewsWithIds.put(R.id.ivCalendarView, 4);
        sViewsWithIds.put(R.id.rvDateStrip, 5);
        sViewsWithIds.put(R.id.rvEntries, 6);
        sViewsWithIds.put(R.id.fabAdd, 7);
    }

    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public VisitCalendarBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root frame layout and 1 through 7 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VisitCalendarBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order (7, 4, 1, 5, 6, 2, 3). Renumbering an id
        // in sViewsWithIds means changing the matching cast here.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[7],
                (ImageButton) bindings[4], (LinearLayout) bindings[1],
                (RecyclerView) bindings[5], (RecyclerView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets a dirty bit and schedules a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x1, where the sibling binding uses 0x2. Either nonzero value keeps
            // hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
