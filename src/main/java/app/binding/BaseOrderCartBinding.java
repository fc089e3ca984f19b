package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import app.order.OrderConfigViewModel;
import app.order.OrderViewModel;

/**
 * Base binding of rtm_invoice_product_list_fragment: the product filter chips and spinners, the
 * product list, the loading row and the cart totals.
 */
public abstract class BaseOrderCartBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipProductBrand;

  @NonNull
  public final Chip chipProductGroup;

  @NonNull
  public final Chip chipProductLine;

  @NonNull
  public final Chip chipsOffer;

  @NonNull
  public final Chip chipProductType;

  @NonNull
  public final ImageView ivAddOrder;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerProductBrand;

  @NonNull
  public final Spinner spinnerProductGroup;

  @NonNull
  public final Spinner spinnerProductLine;

  @NonNull
  public final Spinner spinnerProductType;

  @NonNull
  public final TextView tvCartItems;

  @NonNull
  public final TextView tvTotal;

  @Bindable
  protected boolean mLoading;

  @Bindable
  protected String mTitle;

  @Bindable
  protected OrderViewModel mCartHandler;

  @Bindable
  protected OrderConfigViewModel mOrderConfig;

  protected BaseOrderCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipProductBrand, Chip chipProductGroup, Chip chipProductLine, Chip chipsOffer,
      Chip chipProductType, ImageView ivAddOrder, LinearLayout layoutLoading,
      RecyclerView recyclerView, Spinner spinnerProductBrand, Spinner spinnerProductGroup,
      Spinner spinnerProductLine, Spinner spinnerProductType, TextView tvCartItems,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipProductBrand = chipProductBrand;
    this.chipProductGroup = chipProductGroup;
    this.chipProductLine = chipProductLine;
    this.chipsOffer = chipsOffer;
    this.chipProductType = chipProductType;
    this.ivAddOrder = ivAddOrder;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.spinnerProductBrand = spinnerProductBrand;
    this.spinnerProductGroup = spinnerProductGroup;
    this.spinnerProductLine = spinnerProductLine;
    this.spinnerProductType = spinnerProductType;
    this.tvCartItems = tvCartItems;
    this.tvTotal = tvTotal;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setTitle(@Nullable String title);

  public abstract void setCartHandler(@Nullable OrderViewModel cartHandler);

  @NonNull
  public static BaseOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates rtm_invoice_product_list_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseOrderCartBinding>inflateInternal(inflater,
        R.layout.rtm_invoice_product_list_fragment, root, attachToRoot, component);
  }

  public static BaseOrderCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseOrderCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseOrderCartBinding) ViewDataBinding.bind(component, view,
        R.layout.rtm_invoice_product_list_fragment);
  }
}
