/*
 * Binds a FrameLayout-rooted layout that holds a scroll view, a container and an empty-state text,
 * none of which take bound values. Construction maps the tree into four slots, passes slots 2, 1
 * and 3 to the parent and schedules one rebind. executeBindings only clears the dirty flag, and
 * onFieldChange reports no observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class FollowUpBinding extends ScrollTextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_follow_up, 1);
        sViewsWithIds.put(R.id.ll_follow_up_container, 2);
        // These indexes must match the casts in the private constructor: container at 2 as
        // LinearLayout, scroll at 1 as ScrollView, empty state at 3 as TextView. Changing one side
        // without the other throws a ClassCastException.
        sViewsWithIds.put(R.id.tv_empty_state, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;

    public FollowUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FollowUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ScrollView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {

        return false;
    }

}
