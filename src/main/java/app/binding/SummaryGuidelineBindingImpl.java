package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Layout with no bound expressions: its views are exposed through the superclass, and binding only
 * clears the pending flag.
 */
public class SummaryGuidelineBindingImpl extends SummaryGuidelineBinding {

    //views
    @NonNull
    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleOrderSummary, 1);
        sViewsWithIds.put(R.id.tvViewDetails, 2);
        sViewsWithIds.put(R.id.glFirstColumn, 3);
        sViewsWithIds.put(R.id.glSecondColum, 4);
        sViewsWithIds.put(R.id.glThirdColum, 5);
        sViewsWithIds.put(R.id.barrierValues, 6);
        sViewsWithIds.put(R.id.tvVisitCount, 7);
        sViewsWithIds.put(R.id.visitCountTitle, 8);
        sViewsWithIds.put(R.id.tvOrderCount, 9);
        sViewsWithIds.put(R.id.orderCountTitle, 10);
        sViewsWithIds.put(R.id.tvOrderAmount, 11);
        sViewsWithIds.put(R.id.orderAmountTitle, 12);
        sViewsWithIds.put(R.id.tvOrderVolume, 13);
        sViewsWithIds.put(R.id.orderVolumeTitle, 14);
    }
    // variables
    private long mDirtyFlags = -1L;

    public SummaryGuidelineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 and views 1 to 14 found through the ids above. None of them is
        // tagged for binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SummaryGuidelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 6,
        // the barrier, comes first.
        super(bindingComponent, root, 0, (Barrier) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // A single bit is enough, because executeBindings has nothing to recompute.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work. It makes hasPendingBindings return false after the
        // first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
