package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ImsDetailsDTO;

/**
 * Base for a product row with three guidelines, name, price and quantity text and a divider. The
 * selected flag and the product are bindable and applied by a subclass.
 */
public abstract class ImsDetailsPrdouctItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final View divider;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected ImsDetailsDTO.ProductItemDto mProduct;

  /**
   * Views are stored exactly as passed, so a subclass must supply them in this parameter order.
   */
  protected ImsDetailsPrdouctItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline,
      TextView nameText, TextView priceText, TextView quantityText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.centerGuideline = centerGuideline;
    this.endGuideline = endGuideline;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.divider = divider;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setProduct(@Nullable ImsDetailsDTO.ProductItemDto product);
}
