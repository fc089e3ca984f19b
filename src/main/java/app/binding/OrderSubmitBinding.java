/*
 * Abstract data-binding base for an order submission screen with a transport mode spinner, a
 * credit option, two total fields, a comment card, a fragment host and submit, cancel, add and
 * clear buttons. Each view is passed once to the constructor and kept in a final field. Three
 * bindable values are set only through the abstract setters that subclasses supply: a selected
 * position, a credit flag and an AttendanceViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import attendance.AttendanceViewModel;

public abstract class OrderSubmitBinding extends ViewDataBinding {

  /**
   * Primitive int, so it starts at 0 rather than null until setSelectedPosition is called.
   */
  @Bindable
  protected int selectedPosition;

  /**
   * Starts false until setShowCredit is called; being primitive it can never be null.
   */
  @Bindable
  protected boolean showCredit;

  @Bindable
  protected AttendanceViewModel optionsModel;

  @NonNull
  public final TextView tvTransport;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final CardView cardComment;

  @NonNull
  public final LinearLayout llTransportMode;

  @NonNull
  public final LinearLayout llCreditOption;

  @NonNull
  public final LinearLayout llSubmitOrCancel;

  @NonNull
  public final FragmentContainerView fragmentHost;

  @NonNull
  public final Spinner spinnerTransportMode;



  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalVat;

  /**
   * Fourteen views follow the standard binding arguments, in the same order as the field
   * declarations. A subclass must pass them in exactly this order, because several share a type
   * and a swap would still compile.
   */
  protected OrderSubmitBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , @NonNull TextView tvTransport, @NonNull TextView tvCredit, @NonNull Button btnSubmit, @NonNull Button btnCancel
      , @NonNull Button btnAdd, @NonNull Button btnClear, @NonNull CardView cardComment, @NonNull LinearLayout llTransportMode
      , @NonNull LinearLayout llCreditOption, @NonNull LinearLayout llSubmitOrCancel, @NonNull FragmentContainerView fragmentHost, @NonNull Spinner spinnerTransportMode
      , @NonNull TextView tvTotal, @NonNull TextView tvTotalVat) {
    super(bindingComponent, root, localFieldCount);
    this.tvTransport = tvTransport;
    this.tvCredit = tvCredit;
    this.btnSubmit = btnSubmit;
    this.btnCancel = btnCancel;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.cardComment = cardComment;
    this.llTransportMode = llTransportMode;
    this.llCreditOption = llCreditOption;
    this.llSubmitOrCancel = llSubmitOrCancel;
    this.fragmentHost = fragmentHost;
    this.spinnerTransportMode = spinnerTransportMode;
    this.tvTotal = tvTotal;
    this.tvTotalVat = tvTotalVat;
  }

  public abstract void setSelectedPosition(int selectedPosition);

  public abstract void setShowCredit(boolean showCredit);

  public abstract void setOptionsModel(@Nullable AttendanceViewModel optionsModel);

}
