package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.BelleLioClaimDTO;

/**
 * Holds the three text views of a claim row. The views are fixed at construction.
 */
public abstract class TourAllowanceClaimListItemBinding extends ViewDataBinding {
  /**
   * Last value passed to setClaim.
   */
  protected BelleLioClaimDTO mClaim;

  public final TextView perDayAmount;

  public final TextView totalAmount;

  public final TextView claimDate;

  protected TourAllowanceClaimListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView perDayAmount, TextView totalAmount, TextView claimDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.perDayAmount = perDayAmount;
    this.totalAmount = totalAmount;
    this.claimDate = claimDate;
  }

  /**
   * Each subclass decides how the claim fills the three text views.
   */
  public abstract void setClaim(BelleLioClaimDTO claim);
}
