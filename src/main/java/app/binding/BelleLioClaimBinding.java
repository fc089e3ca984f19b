/*
 * Binds a claims layout to a claim view model. It observes the model's claims LiveData and shows
 * the list's size in the count text, and it shows the add button only when the model allows
 * claims. Setters set a dirty bit and request a rebind. executeBindings then takes and clears the
 * bits and refreshes only the views whose mask matches: 0x1 marks a claims LiveData change, 0x4 a
 * new model and 0x8 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.BelleLioClaimDTO;
import com.dalveno.generic.ui.belleLio.claim.BelleLioClaimViewModel;
import com.dalveno.robiSfa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.base.ViewBinder;

public class BelleLioClaimBinding extends ClaimListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the refresh text and the recycler view fixed slots 3 and 4 in the array that mapBindings
   * fills.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_refresh, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  // views
  private final LinearLayout llRoot;
  private final TextView tvCount;

  private long mDirtyFlags = -1L;

  public BelleLioClaimBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Five slots: 0 is the root layout, 1 the count text, 2 the add button, and 3 and 4 the views
    // from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BelleLioClaimBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // One local field, slot 0, which observes the claims LiveData and matches the localFieldId
    // checked in onFieldChange.
    super(bindingComponent, root, 1
        , (FloatingActionButton) bindings[2]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        );
    // views initialize.
    this.addButton.setTag(null);
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvCount = (TextView) bindings[1];
    this.tvCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 falls in both masks 0xd and 0xc, so the next pass redraws the count and the button.
        mDirtyFlags = 0x8L;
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
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
  }

  @Override
  public void setClaim(BelleLioClaimViewModel Claim) {
    this.mClaim = Claim;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    // Slot 0 is the only registered field, so any other id reports no change.
    return onClaimsChanged((LiveData<List<BelleLioClaimDTO>>) object, fieldId);
  }
  private boolean onClaimsChanged(LiveData<List<BelleLioClaimDTO>> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a setter called during this pass sets a
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<List<BelleLioClaimDTO>> claimClaims = null;
    List<BelleLioClaimDTO> claimClaimsGetValue = null;
    BelleLioClaimViewModel claim = this.mClaim;
    int isClaimsInt = 0;
    boolean claimClaimAllowed = false;

    // 0xd = 0x8 | 0x4 | 0x1. For example, a claims update sets only 0x1, which passes here but
    // fails the 0xc test, so only the count is redrawn.
    if ((dirtyFlags & 0xdL) != 0) {
        if (claim != null) {
          claimClaims = claim.getClaims();
        }
        // Moves slot 0 to the current model's LiveData, or drops it when there is no model, so
        // later list changes reach onClaimsChanged.
        updateLiveDataRegistration(0, claimClaims);

        if (claimClaims != null) {
          claimClaimsGetValue = claimClaims.getValue();
        }

        if (claimClaimsGetValue != null) {
          isClaimsInt = claimClaimsGetValue.size();
        }
    }
    // 0xc = 0x8 | 0x4, so the claim-allowed flag is reread only for a new model or a full
    // invalidation. With no model it stays false and the button is hidden.
    if ((dirtyFlags & 0xcL) != 0) {
        if (claim != null) {
          claimClaimAllowed = claim.getClaimAllowed();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        ViewBinder.setVisibleIfTrue(this.addButton, claimClaimAllowed);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        ViewBinder.setCountText(this.tvCount, isClaimsInt);
    }
  }
}
