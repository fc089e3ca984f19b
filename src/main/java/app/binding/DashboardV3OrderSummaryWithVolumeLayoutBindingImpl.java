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
 * Order summary binding with no bound expressions: the views are only located and exposed, nothing
 * is observed, and no variable exists.
 */
@SuppressWarnings("unchecked")
public class DashboardV3OrderSummaryWithVolumeLayoutBindingImpl extends DashboardV3OrderSummaryWithVolumeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleOrderSummary, 1);
        sViewsWithIds.put(R.id.tvViewDetails, 2);
        sViewsWithIds.put(R.id.glFirstColumn, 3);
        sViewsWithIds.put(R.id.glSecondColum, 4);
        sViewsWithIds.put(R.id.tvOrderCount, 5);
        sViewsWithIds.put(R.id.orderCountTitle, 6);
        sViewsWithIds.put(R.id.tvOrderAmount, 7);
        sViewsWithIds.put(R.id.orderAmountTitle, 8);
        sViewsWithIds.put(R.id.tvOrderVolume, 9);
        sViewsWithIds.put(R.id.orderVolumeTitle, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // one bit per observed value that needs rebinding; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public DashboardV3OrderSummaryWithVolumeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and id-only views at 1 to 10. The count must be the highest
        // index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DashboardV3OrderSummaryWithVolumeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange always reports no change.
        super(bindingComponent, root, 0
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit. It keeps hasPendingBindings true until the first pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty state is cleared
        synchronized (this) {
            // Clearing under the lock matches the other methods that touch the flags.
            mDirtyFlags = 0L;
        }
    }

}
