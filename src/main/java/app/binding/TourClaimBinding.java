/*
 * Binds one BelleLioClaimDTO to three text views, showing an amount with currency, a formatted
 * date and an approval status. setClaim sets bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings rewrites all three views when either bit is set. No LiveData or observable is
 * watched, so a change inside the claim object shows only after setClaim is called again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.util2.DateUtils;

import com.dalveno.generic.dto.BelleLioClaimDTO;

public class TourClaimBinding extends TourAllowanceClaimListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public TourClaimBinding(DataBindingComponent bindingComponent, View _root) {
        // Four slots: the root linear layout at 0 and the three text views at 1 to 3, all found by
        // tag because sViewsWithIds is null.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private TourClaimBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The 0 means no observed-field slots, which is why onFieldChange returns false.
        super(bindingComponent, _root, 0, (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.totalAmount.setTag(null);
        this.perDayAmount.setTag(null);
        this.claimDate.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public void setClaim(BelleLioClaimDTO claim) {
        this.mClaim = claim;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(203);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BelleLioClaimDTO claim = this.mClaim;
        String formatLongDateFromString = null;
        Boolean isApproved = null;
        Double amount = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (claim != null) {
                isApproved = claim.getIsApproved();
                amount = claim.getAmount();
                formatLongDateFromString = claim.getDate();
            }
            else {
                formatLongDateFromString = null;
            }
            // Runs even for a null claim, so DateUtils.formatLongDateFromString receives null and
            // its result is what gets shown.
            formatLongDateFromString = DateUtils.formatLongDateFromString(formatLongDateFromString);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // totalAmount receives the amount, perDayAmount the formatted date and claimDate the
            // approval status. With a null claim, all three helpers receive null.
            ViewBinder.setAmountWithCurrency(this.totalAmount, amount);
            ViewBinder.setResourceText(this.perDayAmount, formatLongDateFromString);
            ViewBinder.setApprovalStatus(this.claimDate, isApproved);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
