/*
 * Binds a summary layout that has no bindable variables, with all its views reached through fixed
 * id slots. The constructor maps the root and ten child views into an 11-slot array, hands them to
 * the base class, then runs invalidateAll. With no local fields, onFieldChange ignores every
 * notification and executeBindings only clears the pending flag, so this class writes nothing into
 * the views.
 */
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

public class OrderSummaryBindingImpl extends ChartOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each listed id takes its slot in the bindings array; slot 0 is the root, so ids fill 1
        // to 10 and the array size passed below is 11.
        sViewsWithIds.put(R.id.titleOrderSummary, 1);
        sViewsWithIds.put(R.id.tvViewDetails, 2);
        sViewsWithIds.put(R.id.glFirstColumn, 3);
        sViewsWithIds.put(R.id.glSecondColum, 4);
        sViewsWithIds.put(R.id.tvVisitCount, 5);
        sViewsWithIds.put(R.id.visitCountTitle, 6);
        sViewsWithIds.put(R.id.tvOrderCount, 7);
        sViewsWithIds.put(R.id.orderCountTitle, 8);
        sViewsWithIds.put(R.id.tvOrderAmount, 9);
        sViewsWithIds.put(R.id.orderAmountTitle, 10);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public OrderSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private OrderSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Local field count 0 means no observable values are tracked; the casts pull each view
        // from the slot sViewsWithIds gave its id, so both must change together.
        super(bindingComponent, root, 0, (Guideline) bindings[3], (Guideline) bindings[4],
                (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[1],
                (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[6]);
        mDirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does; it makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, since executeBindings reads no bits.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
