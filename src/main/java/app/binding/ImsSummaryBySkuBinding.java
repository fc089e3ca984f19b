/*
 * Abstract binding for the ims_summary_by_sku_fragment layout. It exposes an image, a root layout,
 * an included EmptyStateBinding and two text views. It also declares four variables, an offer
 * price, a count, a subtotal and an ImsSummaryBySkuViewModel filter, whose setters subclasses
 * implement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.domain.ImsSummaryBySkuViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsSummaryBySkuBinding extends ViewDataBinding {
  /**
   * Boxed types let each variable stay null until its setter is called.
   */
  protected Double offerPrice;

  protected Integer count;

  protected Double subTotal;

  protected ImsSummaryBySkuViewModel filter;

  public final ImageView imageView;

  public final LinearLayout rootLayout;

  /**
   * The included layout arrives as its own binding object, so its views are reached through
   * headerLayout rather than directly.
   */
  public final EmptyStateBinding headerLayout;

  public final TextView titleText;

  public final TextView valueText;

  protected ImsSummaryBySkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout rootLayout, EmptyStateBinding headerLayout, TextView titleText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setOfferPrice(Double offerPrice);

  public abstract void setCount(Integer count);

  public abstract void setSubTotal(Double subTotal);

  public abstract void setFilter(ImsSummaryBySkuViewModel filter);

  public static ImsSummaryBySkuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImsSummaryBySkuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root can still
    // supply layout params.
    return ViewDataBinding.<ImsSummaryBySkuBinding>inflateInternal(inflater, R.layout.ims_summary_by_sku_fragment, root, attachToRoot, component);
  }
}
