package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.FenroBexDTO;

/**
 * Binding for one secondary order row, driven by a single nullable FenroBexDTO.
 */
public abstract class MultipleInvoiceSubmitDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView totalText;

  @Bindable
  protected FenroBexDTO item;

  /**
   * Views are matched by position; six TextView and two ImageView parameters share types, so a
   * swapped argument in a subclass still compiles.
   */
  protected MultipleInvoiceSubmitDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumbnailImage, ImageView statusImage, TextView nameText,
      TextView codeText, TextView quantityText, TextView amountText, TextView dateText,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.statusImage = statusImage;
    this.nameText = nameText;
    this.codeText = codeText;
    this.quantityText = quantityText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.totalText = totalText;
  }

  public abstract void setItem(@Nullable FenroBexDTO item);
}
