/*
 * Abstract data-binding base for an order detail row. It exposes four input fields, an image, a
 * layout, seven text views and a divider view, and takes an order DTO and an editable flag as
 * bindable variables. A subclass supplies the views by position and implements the two setters,
 * which are how callers feed data in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public abstract class OrderDetailsBinding4 extends ViewDataBinding {
  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final EditText discountInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final View divider;

  @Bindable
  protected OrderDetailsBaseDTO details;

  @Bindable
  protected boolean editable;

  /**
   * Arguments are assigned purely by position. The four EditText parameters share one type and the
   * seven TextView parameters share another, so a swapped argument still compiles and puts a view
   * in the wrong field.
   */
  protected OrderDetailsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      EditText quantityInput, EditText priceInput, EditText discountInput, EditText remarkInput,
      ImageView imageView, LinearLayout layout, TextView titleText, TextView subtitleText,
      TextView valueText, TextView totalText, TextView labelText, TextView dateText,
      TextView dividerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantityInput = quantityInput;
    this.priceInput = priceInput;
    this.discountInput = discountInput;
    this.remarkInput = remarkInput;
    this.imageView = imageView;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.totalText = totalText;
    this.labelText = labelText;
    this.dateText = dateText;
    this.dividerText = dividerText;
    this.divider = divider;
  }

  /**
   * The parameter is marked nullable, so an implementation has to handle a null DTO.
   */
  public abstract void setDetails(@Nullable OrderDetailsBaseDTO details);

  public abstract void setEditable(boolean editable);
}
