/*
 * Binds a product card, a FrameLayout with an image and six text views, to three values: a
 * WeightedGroupRecord, a code string and a price. The concrete subclass implements the setters and
 * decides how the values reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

public abstract class ProductCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView stockView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView noteView;

  @Bindable
  protected WeightedGroupRecord product;

  /**
   * Set separately from product, through setCode.
   */
  @Bindable
  protected String code;

  /**
   * Boxed Double rather than double, so the price can be absent; null is a different state from
   * 0.0, and unboxing it without a check throws NullPointerException.
   */
  @Bindable
  protected Double price;

  protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image, TextView nameView, TextView codeView,
      TextView priceView, TextView stockView, TextView totalView, TextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.nameView = nameView;
    this.codeView = codeView;
    this.priceView = priceView;
    this.stockView = stockView;
    this.totalView = totalView;
    this.noteView = noteView;
  }

  public abstract void setCode(@Nullable String code);

  public abstract void setPrice(@Nullable Double price);

  public abstract void setProduct(@Nullable WeightedGroupRecord product);
}
