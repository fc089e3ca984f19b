package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Has no bound variables. It maps five views by ID and passes them to GuidelineTextBinding.
 */
public class GuidelineTextBindingImpl extends GuidelineTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow this map, not the superclass parameter order. Slot 0 is the root
        // ConstraintLayout, giving six slots in all.
        sViewsWithIds.put(R.id.titleOrderSummary, 1);
        sViewsWithIds.put(R.id.tvViewDetails, 2);
        sViewsWithIds.put(R.id.glFirstColumn, 3);
        sViewsWithIds.put(R.id.tvDistributorCount, 4);
        sViewsWithIds.put(R.id.tvRetailerCount, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public GuidelineTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GuidelineTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order decides which parameter each view fills: slots 3, 1, 4, 5, 2. The
        // slot numbering alone does not decide it.
        super(bindingComponent, root, 0,
                (Guideline) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions are bound, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
