/*
 * Data binding for a claim row that writes a TaClaimRequestListDto's approved amount into
 * amountView, after the approved_ta string, and its claim date into remarksView. setClaim stores
 * the claim, sets bit 0x2 under the lock and requests a rebind. executeBindings takes and clears
 * the bits, and when 0x2 or the full-invalidation bit 0x4 is set, it rebinds both views.
 * rootLayout is used only so its tag can be cleared in the constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;
import com.dalveno.robiSfa.R;

public class ClaimItemBinding extends TaClaimRequestItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only tvRequestedTa and tvStatus are looked up by id, as slots 3 and 4; slots 0 to 2 are
     * found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        ClaimItemBinding.viewsWithIds.put(R.id.tvRequestedTa, 3);
        ClaimItemBinding.viewsWithIds.put(R.id.tvStatus, 4);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    
    public ClaimItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 is the size of the bindings array, one past the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, ClaimItemBinding.includes, ClaimItemBinding.viewsWithIds));
    }
    
    private ClaimItemBinding(final DataBindingComponent dataBindingComponent, final View root, @NonNull final Object[] bindings) {
        super(dataBindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        (this.rootLayout).setTag((Object)null);
        this.amountView.setTag((Object)null);
        this.remarksView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    /**
     * The field count passed to super is 0, so no observable field can report a change.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object variable, final int fieldId) {
        return false;
    }
    
    @Override
    public void setClaim(@Nullable final TaClaimRequestListDto claim) {
        this.mClaim = claim;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TaClaimRequestListDto claim = this.mClaim;
        String claimDate = null;
        Integer approvedTa = null;
        // A null claim leaves both values null, and because approvedTa is an Integer, a missing
        // amount reaches setHighlightedText as null rather than zero.
        if ((dirtyFlags & 0x6L) != 0x0L && claim != null) {
            claimDate = claim.getClaimDate();
            approvedTa = claim.getApprovedTa();
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            final TextView amountView = this.amountView;
            ViewBinder.setHighlightedText(amountView, amountView.getResources().getString(R.string.approved_ta), approvedTa);
            ViewBinder.setFormattedText(this.remarksView, claimDate);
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
            // The value 4 is bit 0x4, which falls inside the 0x6 mask, so the first pass binds
            // both views even before setClaim is called.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
