/*
 * Abstract data-binding holder for a list row that shows one order item. The constructor stores
 * the nine views it is given in public final fields. The item arrives through the abstract
 * setItem, so a subclass decides how its values reach those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderDetailsDTO;

public abstract class AlviRoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView discountView;

  /**
   * Protected and never assigned in this class, so a subclass can keep the item it last received
   * here and read it when it updates the views.
   */
  protected AlviRoByOrderDetailsDTO.ItemDTO mItem;

  protected AlviRoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider, ImageView iconView, TextView titleView,
      TextView subtitleView, TextView quantityView, TextView priceView, TextView totalView,
      TextView discountView) {
    // The parent records the binding component, the root view and the number of observed local
    // fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.quantityView = quantityView;
    this.priceView = priceView;
    this.totalView = totalView;
    this.discountView = discountView;
  }

  public abstract void setItem(
      @Nullable AlviRoByOrderDetailsDTO.ItemDTO item);
}
