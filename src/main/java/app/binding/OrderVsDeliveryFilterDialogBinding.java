/*
 * Binds a filter dialog layout made of two nested bindings and a DateRangeViewModel input, and
 * inflates it without a parent. The single-argument inflate delegates to the deprecated one with
 * the default component, and setFilter is left to a concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.orderdelivery.DateRangeViewModel;

public abstract class OrderVsDeliveryFilterDialogBinding extends ViewDataBinding {
  /**
   * Both fields hold nested binding objects rather than plain views, so their inner views are
   * reached through them.
   */
  @NonNull
  public final DateRangeBinding filterTop;

  @NonNull
  public final FilterTopLayoutBinding filterBottom;

  @Bindable
  protected DateRangeViewModel filter;

  protected OrderVsDeliveryFilterDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DateRangeBinding filterTop, FilterTopLayoutBinding filterBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTop = filterTop;
    this.filterBottom = filterBottom;
  }

  @NonNull
  public static OrderVsDeliveryFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderVsDeliveryFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached root view, suited to a dialog that
    // sets its own content.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_vs_delivery_common_filter_dialog_fragment, null, false, component);
  }

  public abstract void setFilter(@Nullable DateRangeViewModel filter);
}
