/*
 * Declares typed view handles and a model slot for the afm_order_summary_fragment layout. A
 * concrete subclass passes the two images, the list and the title into the protected constructor
 * and implements setModel. Callers get an instance from inflate, which passes the layout id to
 * ViewDataBinding.inflateInternal and returns the result, and then supply a model.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import app.order.AfmOrderModel;

public abstract class AfmOrderSummaryFragmentBinding extends ViewDataBinding {
  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final RecyclerView itemList;

  public final TextView titleText;

  /**
   * Protected so that the implementing subclass can keep the AfmOrderModel passed to setModel. It
   * is null until a model is given.
   */
  protected AfmOrderModel mModel;

  protected AfmOrderSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageOne, ImageView imageTwo, RecyclerView itemList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  /**
   * Convenience overload that supplies DataBindingUtil.getDefaultComponent() as the component, so callers need not
   * pass one.
   */
  public static AfmOrderSummaryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @Deprecated
  public static AfmOrderSummaryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.afm_order_summary_fragment, root, attachToRoot, component);
  }

  public abstract void setModel(AfmOrderModel model);
}
