/*
 * Binds a list-item layout whose views are held by SiteListItemBinding, and writes the summary
 * string into the summary text view. The static table and mapBindings find the views once, and the
 * constructor hands them to the parent in its parameter order. Pending work is kept in dirtyFlags:
 * invalidateAll sets it, and executeBindings takes and clears it under the object lock. It then
 * copies the summary into the view when a summary bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

public class ChecklistBinding extends SiteListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        // Id-to-slot table for mapBindings: slots 2 to 5 are these views, slot 0 is the root and
        // slot 1 is the summary text view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llDelete, 2);
        viewsWithIds.put(R.id.iv_delete, 3);
        viewsWithIds.put(R.id.divider_top, 4);
        viewsWithIds.put(R.id.rv_checklist, 5);
    }


    private long dirtyFlags;

    public ChecklistBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, covering indices 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private ChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

                (View) bindings[4],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[5],
                (TextView) bindings[1]
        );
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        summaryText.setTag(null);
        setRootTag(root);
        // Resets the flags to 0x2 and schedules a rebind, so the first pass writes the summary.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local field slots nothing is observed, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change that arrives during the
        // pass sets new bits rather than being wiped.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String summary = this.summary;

        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is set; a
        // snapshot of 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(summaryText, summary);
        }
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
            // Overwrites rather than ORs; 0x2 alone still passes the 0x3 mask in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
