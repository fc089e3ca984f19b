package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.akijFlour.FenroBexDto;

/**
 * Holds the views of one order line. Besides the item, it carries a selection flag that subclasses
 * can use for display.
 */
public abstract class AkijFlourOrderListItemLayoutBinding extends ViewDataBinding {
  public final TextView nameView;

  public final View divider;

  /**
   * Last value passed to setItem.
   */
  protected FenroBexDto.FenroBexItemDto mItem;

  public final TextView totalView;

  public final TextView discountView;

  public final TextView codeView;

  public final TextView quantityView;

  public final TextView statusView;

  public final TextView priceView;

  public final TextView brandView;

  public final TextView unitView;

  /**
   * Last value passed to setSelected.
   */
  protected boolean mSelected;

  /**
   * The parameter order here differs from the field order, and divider comes last. Every other
   * argument is a TextView, so a wrong order still compiles.
   */
  protected AkijFlourOrderListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, TextView codeView, TextView quantityView, TextView priceView,
      TextView totalView, TextView discountView, TextView unitView, TextView brandView,
      TextView statusView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.codeView = codeView;
    this.quantityView = quantityView;
    this.priceView = priceView;
    this.totalView = totalView;
    this.discountView = discountView;
    this.unitView = unitView;
    this.brandView = brandView;
    this.statusView = statusView;
    this.divider = divider;
  }

  public abstract void setItem(FenroBexDto.FenroBexItemDto item);

  public abstract void setSelected(boolean selected);
}
