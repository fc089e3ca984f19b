package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.order3.OrderSummaryViewModel;

/**
 * Base binding of order_summary_by_product_fragment: the product rows go into productList, and
 * the subclass binds the list of the view model.
 */
public abstract class OrderSummaryByProductFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout productList;

  @Bindable
  protected OrderSummaryViewModel viewModel;

  protected OrderSummaryByProductFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout productList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productList = productList;
  }

  public abstract void setViewModel(@Nullable OrderSummaryViewModel viewModel);

  @NonNull
  public static OrderSummaryByProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates order_summary_by_product_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static OrderSummaryByProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderSummaryByProductFragmentBinding>inflateInternal(inflater,
        R.layout.order_summary_by_product_fragment, root, attachToRoot, component);
  }

  public static OrderSummaryByProductFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderSummaryByProductFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderSummaryByProductFragmentBinding) ViewDataBinding.bind(component, view,
        R.layout.order_summary_by_product_fragment);
  }
}
