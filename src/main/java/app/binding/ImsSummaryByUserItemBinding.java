package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding over a container and four text views. The subclass decides how price, total,
 * quantity, active and title are shown.
 */
public abstract class ImsSummaryByUserItemBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView countView;

  public final TextView footerView;

  protected double price;

  protected double total;

  /**
   * Quantity is an Integer, unlike the other values, so it can be null.
   */
  protected Integer quantity;

  protected boolean active;

  protected String title;

  protected ImsSummaryByUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView labelView, TextView valueView, TextView countView,
      TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelView = labelView;
    this.valueView = valueView;
    this.countView = countView;
    this.footerView = footerView;
  }

  public abstract void setActive(boolean active);

  public abstract void setQuantity(Integer quantity);

  public abstract void setTitle(String title);

  public abstract void setPrice(double price);

  public abstract void setTotal(double total);
}
