package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.order3.OrderPreviewViewModel;

/**
 * Base binding of order_preview_dialog_fragment: the order preview with its detail and campaign
 * rows, filled by the dialog, and the close and confirm buttons.
 */
public abstract class BaseOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout campaignOffersContainer;

  @NonNull
  public final LinearLayout orderDetailsContainer;

  @Bindable
  protected OrderPreviewViewModel mViewModel;

  protected BaseOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button confirmButton, LinearLayout campaignOffersContainer,
      LinearLayout orderDetailsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.campaignOffersContainer = campaignOffersContainer;
    this.orderDetailsContainer = orderDetailsContainer;
  }

  public abstract void setOrderViewModel(@Nullable OrderPreviewViewModel orderViewModel);

  @NonNull
  public static BaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates order_preview_dialog_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseOrderBinding>inflateInternal(inflater,
        R.layout.order_preview_dialog_fragment, root, attachToRoot, component);
  }

  public static BaseOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseOrderBinding) ViewDataBinding.bind(component, view,
        R.layout.order_preview_dialog_fragment);
  }
}
