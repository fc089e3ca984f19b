/*
 * Shows or hides sections of a summary layout from four boolean fields. Each field is tested
 * through its own dirty-bit mask, so a pass updates only the sections whose bits are set. The
 * setters store a value, set a bit, raise a property-change notification and request a rebind.
 * executeBindings snapshots and clears the bits under the lock, then calls
 * ViewBinder.bindVisibility for each affected view. Bit 0x20 marks invalidate all and is part of
 * all four masks, so the first pass after construction updates every toggled view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class ProductSummaryBindingImpl extends FlagTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 5 to 8. Slots 0 to 4 are not in this map and are read below as four
        // LinearLayouts and the divider, which gives the array size of 9.
        sViewsWithIds.put(R.id.tv_product, 5);
        sViewsWithIds.put(R.id.tv_amount_percentage, 6);
        sViewsWithIds.put(R.id.tv_quantity, 7);
        sViewsWithIds.put(R.id.tv_discount_amount, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutQuantity;
    @NonNull
    private final android.widget.LinearLayout layoutPercentage;
    @NonNull
    private final android.widget.LinearLayout layoutAmount;
    @NonNull
    private final android.widget.LinearLayout layoutDiscount;

    public ProductSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to FlagTextBinding's constructor by position, so this order must match its
        // parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
        );
        // Slot 0 is kept in a field but gets no visibility binding. Only layoutPercentage,
        // layoutAmount, layoutDiscount and the divider are toggled.
        this.layoutQuantity = (android.widget.LinearLayout) bindings[0];
        this.layoutQuantity.setTag(null);
        this.layoutPercentage = (android.widget.LinearLayout) bindings[1];
        this.layoutPercentage.setTag(null);
        this.layoutAmount = (android.widget.LinearLayout) bindings[2];
        this.layoutAmount.setTag(null);
        this.layoutDiscount = (android.widget.LinearLayout) bindings[3];
        this.layoutDiscount.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 appears in each of the masks 0x28, 0x30, 0x21 and 0x22, so this one bit updates
            // all four toggled views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the pass sets its bit
        // again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // showNote
        boolean showNote = this.showNote;
        // showStatus
        boolean showStatus = this.showStatus;
        // showStatus == false
        boolean showStatusFalse = false;
        // showDetails
        boolean showDetails = this.showDetails;
        // showTotal
        boolean showTotal = this.showTotal;

        // Example: with only 0x2 pending, 0x2 & 0x22 = 0x2, so the divider is recomputed. 0x28,
        // 0x30 and 0x21 each give 0, so the three layouts keep their current visibility.
        if ((dirtyFlags & 0x22L) != 0) {
            // showStatus == false
            showStatusFalse = (showStatus) == (false);
        }

        // view methods
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBinder.bindVisibility(this.layoutPercentage, showDetails);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBinder.bindVisibility(this.layoutAmount, showTotal);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBinder.bindVisibility(this.layoutDiscount, showNote);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBinder.bindVisibility(this.divider, showStatusFalse);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showNote
        flag 1 (0x2L): showStatus
        flag 3 (0x8L): showDetails
        flag 4 (0x10L): showTotal
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    @Override
    public void setShowDetails(boolean showDetails) {
        // Sets bit 0x8, which the 0x28 mask tests, so only layoutPercentage (and nothing else) is
        // updated on the next pass.
        this.showDetails = showDetails;

        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowNote(boolean showNote) {
        this.showStatus = showNote;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setShowStatus(boolean showStatus) {
        this.showTotal = showStatus;

        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setShowTotal(boolean showTotal) {
        this.showNote = showTotal;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

}
