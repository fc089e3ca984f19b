/*
 * Typed holder for the order_vs_delivery_by_user_filter_fragment layout. It holds two nested
 * bindings (a date range and a filter top bar), a FragmentContainerView, and a
 * DeliveryFilterViewModel slot filled through setFilterModel. Unlike the other inflate helpers
 * here, neither overload takes a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalveno.robiSfa.R;

import app.orderdelivery.DeliveryFilterViewModel;

public abstract class OrderVsDeliveryFilterFragmentBinding extends ViewDataBinding {
  public final DateRangeBinding filterOne;

  public final FilterTopLayoutBinding filterTwo;

  public final FragmentContainerView filterFragment;

  protected DeliveryFilterViewModel mFilterModel;

  protected OrderVsDeliveryFilterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DateRangeBinding filterOne, FilterTopLayoutBinding filterTwo,
      FragmentContainerView filterFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterOne = filterOne;
    this.filterTwo = filterTwo;
    this.filterFragment = filterFragment;
  }

  public static OrderVsDeliveryFilterFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderVsDeliveryFilterFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Because root is null and attachToRoot is false, the returned root view is not attached to
    // anything. The caller must add it to a parent or use it as content.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_vs_delivery_by_user_filter_fragment, null, false, component);
  }

  public abstract void setFilterModel(DeliveryFilterViewModel filterModel);
}
