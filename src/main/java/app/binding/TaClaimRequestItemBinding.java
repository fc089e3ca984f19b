/*
 * Abstract data-binding holder for one claim-request row. The constructor keeps four text views
 * for amount, status, date and remarks. The claim arrives through the abstract setClaim and can be
 * kept in the protected mClaim, which this class never assigns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.TaClaimRequestListDto;

public abstract class TaClaimRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView remarksView;

  protected TaClaimRequestListDto mClaim;

  protected TaClaimRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountView, TextView statusView, TextView dateView, TextView remarksView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.statusView = statusView;
    this.dateView = dateView;
    this.remarksView = remarksView;
  }

  public abstract void setClaim(@Nullable TaClaimRequestListDto claim);
}
