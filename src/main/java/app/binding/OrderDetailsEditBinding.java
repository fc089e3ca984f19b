/*
 * Abstract data-binding base for an order-details editing row with two text inputs, an icon, five
 * labels and a divider. The constructor takes every view and stores it in a final field. The
 * bindable OrderDetailsBaseDTO is left for subclasses to set through setOrderDetails.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsEditBinding extends ViewDataBinding {

  @Bindable
  protected OrderDetailsBaseDTO orderDetails;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFieldLabel1;

  @NonNull
  public final TextView tvFieldLabel2;

  @NonNull
  public final TextView tvFieldLabel3;

  @NonNull
  public final TextView tvFieldLabel4;

  @NonNull
  public final TextView tvFieldLabel5;

  /**
   * The divider comes last among the constructor arguments although its field is declared first,
   * so subclass calls must pass views in this parameter order, not in field order.
   */
  protected OrderDetailsEditBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , @NonNull EditText etFirst, @NonNull EditText etSecond, @NonNull ImageView ivIcon, @NonNull TextView tvFieldLabel1
      , @NonNull TextView tvFieldLabel2, @NonNull TextView tvFieldLabel3, @NonNull TextView tvFieldLabel4, @NonNull TextView tvFieldLabel5
      , @NonNull View divider) {
    super(bindingComponent, root, localFieldCount);
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.ivIcon = ivIcon;
    this.tvFieldLabel1 = tvFieldLabel1;
    this.tvFieldLabel2 = tvFieldLabel2;
    this.tvFieldLabel3 = tvFieldLabel3;
    this.tvFieldLabel4 = tvFieldLabel4;
    this.tvFieldLabel5 = tvFieldLabel5;
    this.divider = divider;
  }

  /**
   * Takes a nullable DTO, so subclasses must cope with no order details being set.
   */
  public abstract void setOrderDetails(@Nullable OrderDetailsBaseDTO orderDetails);

}
