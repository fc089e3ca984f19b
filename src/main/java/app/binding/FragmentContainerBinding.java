/*
 * Binds a layout whose LinearLayout root wraps one FrameLayout with id fragment_container, and
 * exposes that frame through the FrameBinding base.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dalveno.robiSfa.R;

/**
 * Binding with a LinearLayout root around the fragment_container frame. It holds no variables, so
 * executeBindings() only clears the flags.
 */
public class FragmentContainerBinding extends FrameBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
            // Maps fragment_container to slot 1 of the bindings array; the root takes slot 0,
            // which is why mapBindings is asked for two slots.
            sViewsWithIds.put(R.id.fragment_container, 1);
    }

    private final LinearLayout root;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings() reports pending work until the first executeBindings() runs.
     */
    private long mDirtyFlags = -1;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
            // Hands the frame from slot 1 to the base class constructor.
            super(bindingComponent, root, 0
                    , (FrameLayout) bindings[1]
            );
            this.root = (LinearLayout) bindings[0];
            this.root.setTag(null);
        setRootTag(root);
            // Replaces the initial -1 with bit 1 and schedules a rebind, after which
            // hasPendingBindings() turns false.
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

    /**
     * Returns false for every field, since the base was given a field count of 0 and nothing is
     * observed.
     */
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
