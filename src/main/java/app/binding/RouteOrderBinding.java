/*
 * Binds a route order screen whose title text view shows the current filter string, while the
 * chips, success panel, search view and recycler view are located by id and handed to the parent
 * class. setFilter stores the value, sets a dirty bit and requests a rebind; executeBindings then
 * copies the filter into the title when that bit or the invalidation bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RouteOrderBinding extends ChipSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 and 1 are the root layout and the title view found without ids; the ids map to
        // slots 2 to 8, so mapBindings is sized 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_route_title, 2);
        sViewsWithIds.put(R.id.cpStart, 3);
        sViewsWithIds.put(R.id.cp_cancel, 4);
        sViewsWithIds.put(R.id.llSuccessful, 5);
        sViewsWithIds.put(R.id.tv_order_successful, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    // views
    private final TextView tvTitle;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a new filter and bit 2 a full invalidation; -1 starts with all bits set.
     */
    private long mDirtyFlags = -1;

    public RouteOrderBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 9,
                        sIncludes, sViewsWithIds
                )
        );
    }

    private RouteOrderBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0, (Chip) bindings[4],
                (Chip) bindings[3], (LinearLayout) bindings[5],
                (RecyclerView) bindings[8], (SearchView) bindings[7],
                (TextView) bindings[2], (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvTitle is this class's own view, separate from the tv_add_route_title view at slot 2
        // given to the parent.
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilter(String filter) {
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String filter = this.filter;
        // Mask 3 covers both bits: for example setFilter("north") leaves the flags at 1, 1 & 3 is
        // nonzero, and the title shows north.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(tvTitle, filter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit is set, which still passes the mask in executeBindings, so
            // the title is rewritten from the stored filter.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
}
