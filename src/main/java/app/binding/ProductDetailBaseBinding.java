package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.dalveno.generic.ui.product.ProductDetailsViewModel;
import com.dalveno.robiSfa.R;

/**
 * Base binding of product_details_fragment: the product image and image slider, and the price,
 * VAT, discount and order texts of one product.
 */
public abstract class ProductDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout groupCodeContainer;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final SliderLayout imageSlider;

  @NonNull
  public final TextView dealerOrderView;

  @NonNull
  public final TextView primaryOrderView;

  @NonNull
  public final TextView fenroBexView;

  @NonNull
  public final TextView defaultDiscountView;

  @NonNull
  public final TextView maxDiscountPercentageView;

  @NonNull
  public final TextView minDiscountView;

  @NonNull
  public final TextView customerPriceView;

  @NonNull
  public final TextView retailerVatView;

  @NonNull
  public final TextView defaultDiscountPercentageView;

  @NonNull
  public final TextView discountSummaryView;

  @NonNull
  public final TextView minDiscountAmountView;

  @NonNull
  public final TextView dealerPriceView;

  @NonNull
  public final TextView dealerVatView;

  @NonNull
  public final TextView groupCodeView;

  @NonNull
  public final TextView defaultDiscountValueView;

  @NonNull
  public final TextView maxDiscountValueView;

  @NonNull
  public final TextView minDiscountValueView;

  @NonNull
  public final TextView tvForDealer;

  @NonNull
  public final TextView mrpView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nameLabelView;

  @NonNull
  public final TextView totalPriceView;

  @NonNull
  public final TextView distributorVatView;

  @Bindable
  protected ProductDetailsViewModel presenter;

  protected ProductDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProduct, LinearLayout groupCodeContainer, LinearLayout sliderContainer,
      SliderLayout imageSlider, TextView dealerOrderView, TextView primaryOrderView,
      TextView fenroBexView, TextView defaultDiscountView, TextView maxDiscountPercentageView,
      TextView minDiscountView, TextView customerPriceView, TextView retailerVatView,
      TextView defaultDiscountPercentageView, TextView discountSummaryView,
      TextView minDiscountAmountView, TextView dealerPriceView, TextView dealerVatView,
      TextView groupCodeView, TextView defaultDiscountValueView, TextView maxDiscountValueView,
      TextView minDiscountValueView, TextView tvForDealer, TextView mrpView, TextView titleView,
      TextView nameLabelView, TextView totalPriceView, TextView distributorVatView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.groupCodeContainer = groupCodeContainer;
    this.sliderContainer = sliderContainer;
    this.imageSlider = imageSlider;
    this.dealerOrderView = dealerOrderView;
    this.primaryOrderView = primaryOrderView;
    this.fenroBexView = fenroBexView;
    this.defaultDiscountView = defaultDiscountView;
    this.maxDiscountPercentageView = maxDiscountPercentageView;
    this.minDiscountView = minDiscountView;
    this.customerPriceView = customerPriceView;
    this.retailerVatView = retailerVatView;
    this.defaultDiscountPercentageView = defaultDiscountPercentageView;
    this.discountSummaryView = discountSummaryView;
    this.minDiscountAmountView = minDiscountAmountView;
    this.dealerPriceView = dealerPriceView;
    this.dealerVatView = dealerVatView;
    this.groupCodeView = groupCodeView;
    this.defaultDiscountValueView = defaultDiscountValueView;
    this.maxDiscountValueView = maxDiscountValueView;
    this.minDiscountValueView = minDiscountValueView;
    this.tvForDealer = tvForDealer;
    this.mrpView = mrpView;
    this.titleView = titleView;
    this.nameLabelView = nameLabelView;
    this.totalPriceView = totalPriceView;
    this.distributorVatView = distributorVatView;
  }

  public abstract void setPresenter(@Nullable ProductDetailsViewModel presenter);

  @NonNull
  public static ProductDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates product_details_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static ProductDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailBaseBinding>inflateInternal(inflater,
        R.layout.product_details_fragment, root, attachToRoot, component);
  }

  public static ProductDetailBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailBaseBinding) ViewDataBinding.bind(component, view,
        R.layout.product_details_fragment);
  }
}
