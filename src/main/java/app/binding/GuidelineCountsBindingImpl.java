package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class GuidelineCountsBindingImpl extends app.binding.GuidelineCountsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids take
     * slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleOrderSummary, 1);
        sViewsWithIds.put(R.id.tvViewDetails, 2);
        sViewsWithIds.put(R.id.glFirstColumn, 3);
        sViewsWithIds.put(R.id.tvOrderFrom, 4);
        sViewsWithIds.put(R.id.tvOrderAmount, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings, even
     * before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public GuidelineCountsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GuidelineCountsBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not in slot order. A swapped
        // TextView index still casts and binds the wrong view.
        super(bindingComponent, _root, 0, (Guideline) bindings[3], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This runs after the root's tag is cleared, because that clear would otherwise remove the
        // binding reference set here.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
