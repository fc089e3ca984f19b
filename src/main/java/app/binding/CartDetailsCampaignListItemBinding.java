package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

/**
 * Base binding of cart_details_campaign_list_item: one campaign row with the product, amount or
 * percentage, quantity and discount texts, whose rows and divider show by the four flags.
 */
public abstract class CartDetailsCampaignListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmountPercentage;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final View divider;

  @Bindable
  protected boolean showSecond;

  @Bindable
  protected boolean hideOther;

  @Bindable
  protected boolean showFourth;

  @Bindable
  protected boolean showThird;

  protected CartDetailsCampaignListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAmountPercentage, TextView tvDiscountAmount,
      TextView tvProduct, TextView tvQuantity, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmountPercentage = tvAmountPercentage;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvProduct = tvProduct;
    this.tvQuantity = tvQuantity;
    this.divider = divider;
  }

  public abstract void setShowSecond(boolean showSecond);

  public abstract void setHideOther(boolean hideOther);

  public abstract void setShowFourth(boolean showFourth);

  public abstract void setShowThird(boolean showThird);

  @NonNull
  public static CartDetailsCampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates cart_details_campaign_list_item with the given binding component.
   */
  @NonNull
  @Deprecated
  public static CartDetailsCampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartDetailsCampaignListItemBinding>inflateInternal(inflater,
        R.layout.cart_details_campaign_list_item, root, attachToRoot, component);
  }

  public static CartDetailsCampaignListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartDetailsCampaignListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartDetailsCampaignListItemBinding) ViewDataBinding.bind(component, view,
        R.layout.cart_details_campaign_list_item);
  }
}
