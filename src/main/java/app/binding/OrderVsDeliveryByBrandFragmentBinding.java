/*
 * Binds a brand view for order versus delivery figures. It exposes a guideline, a brand icon, a
 * container, an optional empty-state binding and six text views. It declares brand name, code,
 * subtitle and total strings plus an OrderVsDeliveryByBrandViewModel. It is created through
 * inflate, which loads R.layout.order_vs_delivery_by_brand_fragment through
 * ViewDataBinding.inflateInternal, and values then flow in through the abstract setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.orderdelivery.OrderVsDeliveryByBrandViewModel;

import com.dalveno.robiSfa.R;

public abstract class OrderVsDeliveryByBrandFragmentBinding extends ViewDataBinding {
  @NonNull public final Guideline guideline;

  @NonNull public final ImageView brandIcon;

  @NonNull public final LinearLayout container;

  @Nullable
  public final EmptyStateBinding emptyState;

  @NonNull public final TextView headerView;

  @NonNull public final TextView detailView;

  @NonNull public final TextView totalLabelView;

  @NonNull public final TextView amountView;

  @NonNull public final TextView countView;

  @NonNull public final TextView footerView;

  /**
   * All four brand slots are Strings, including mBrandTotal, so a total is passed in as text and
   * starts null until setBrandTotal runs.
   */
  @Bindable
  protected String mBrandName;

  @Bindable
  protected String mBrandCode;

  @Bindable
  protected String mBrandSubtitle;

  @Bindable
  protected String mBrandTotal;

  @Bindable
  protected OrderVsDeliveryByBrandViewModel mBrand;

  /**
   * The ten view arguments are positional, and the six TextViews come in a row, so they must stay
   * in field order or text lands in the wrong view.
   */
  protected OrderVsDeliveryByBrandFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView brandIcon, LinearLayout container,
      EmptyStateBinding emptyState, TextView headerView, TextView detailView,
      TextView totalLabelView, TextView amountView, TextView countView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.brandIcon = brandIcon;
    this.container = container;
    this.emptyState = emptyState;
    this.headerView = headerView;
    this.detailView = detailView;
    this.totalLabelView = totalLabelView;
    this.amountView = amountView;
    this.countView = countView;
    this.footerView = footerView;
  }

  public abstract void setBrandName(@Nullable String brandName);

  public abstract void setBrandCode(@Nullable String brandCode);

  public abstract void setBrandSubtitle(@Nullable String brandSubtitle);

  public abstract void setBrandTotal(@Nullable String brandTotal);

  public abstract void setBrand(@Nullable OrderVsDeliveryByBrandViewModel brand);

  @NonNull
  public static OrderVsDeliveryByBrandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload is for callers that supply their own binding component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static OrderVsDeliveryByBrandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderVsDeliveryByBrandFragmentBinding>inflateInternal(inflater, R.layout.order_vs_delivery_by_brand_fragment, root, attachToRoot, component);
  }
}
