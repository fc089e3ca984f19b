/*
 * Binds the order_vs_delivery_by_user_fragment layout to an OrderVsDeliveryByUserViewModel report
 * and four string inputs: start date, end date, user name and region. A caller creates it through
 * one of the inflate methods and then calls the setters, whose bodies the concrete class returned
 * by inflateInternal supplies. The guideline, avatar, filter row and chip container are exposed as
 * well for direct access by code holding the binding.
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

import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

import app.orderdelivery.OrderVsDeliveryByUserViewModel;

/**
 * Fragment binding that embeds the EmptyStateBinding of an included layout. Views inside that
 * layout are reached through includedLayout.
 */
public abstract class OrderReportFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout filterRow;

  /**
   * A FlexboxLayout from the Google flexbox library, which lays its children out in rows that wrap
   * to a new line when space runs out.
   */
  @NonNull
  public final FlexboxLayout chipContainer;

  @NonNull
  public final EmptyStateBinding includedLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView footerView;

  /**
   * Null until setReport is called with a model.
   */
  @Bindable
  protected OrderVsDeliveryByUserViewModel report;

  /**
   * The two dates, userName and region are passed in as separate strings apart from report, so the
   * caller supplies them and any of them may be null.
   */
  @Bindable
  protected String startDate;

  @Bindable
  protected String endDate;

  @Bindable
  protected String userName;

  @Bindable
  protected String region;

  protected OrderReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView avatar, LinearLayout filterRow, FlexboxLayout chipContainer,
      EmptyStateBinding includedLayout, TextView titleView, TextView countView,
      TextView totalView, TextView valueView, TextView labelView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.avatar = avatar;
    this.filterRow = filterRow;
    this.chipContainer = chipContainer;
    this.includedLayout = includedLayout;
    this.titleView = titleView;
    this.countView = countView;
    this.totalView = totalView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.footerView = footerView;
  }

  public abstract void setStartDate(@Nullable String startDate);

  public abstract void setEndDate(@Nullable String endDate);

  public abstract void setUserName(@Nullable String userName);

  public abstract void setRegion(@Nullable String region);

  public abstract void setReport(@Nullable OrderVsDeliveryByUserViewModel report);

  @NonNull
  public static OrderReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root; the
    // returned binding still refers to the layout's own root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_vs_delivery_by_user_fragment, root, attachToRoot, component);
  }
}
