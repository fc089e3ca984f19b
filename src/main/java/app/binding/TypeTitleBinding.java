/*
 * Binds a row layout into the SummaryRowBinding fields: a LinearLayout root plus badge, title and
 * subtitle text views found by id. Only a one-bit dirty flag is kept, and it reports pending work
 * until the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.robiSfa.R;

/**
 * Row with a badge, a title and a subtitle. No variables are bound, so executeBindings() only clears the flags.
 */
public class TypeTitleBinding extends SummaryRowBinding{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // Slots 1 to 3 come from these ids; slot 0 is the root, hence the four slots in
            // mapBindings.
            sViewsWithIds.put(R.id.tvTypeBadge, 1);
            sViewsWithIds.put(R.id.tvTitle, 2);
            sViewsWithIds.put(R.id.tvSubtitle, 3);
    }

    private long mDirtyFlags = -1;

    public TypeTitleBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TypeTitleBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
            // Slot 0, the root, is passed as containerLayout, followed by the subtitle (3), title
            // (2) and badge (1) in the base constructor's order.
            super(bindingComponent, root, 0
                    , (LinearLayout) bindings[0]
                    , (TextView) bindings[3]
                    , (TextView) bindings[2]
                    , (TextView) bindings[1]
            );
            // Only the root had a tag to clear; setRootTag() then attaches this binding to it.
            this.containerLayout.setTag(null);
        setRootTag(root);
            invalidateAll();
    }

    public boolean hasPendingBindings() {
            synchronized (this) {
                    return mDirtyFlags != 0;
            }
    }

    public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 1L;
            }
            requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
