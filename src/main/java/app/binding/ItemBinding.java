package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

/**
 * Abstract binding with a single LinearLayout and an OrderSummaryViewModel input held in the field named
 * summary.
 */
public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @Bindable
  protected OrderSummaryViewModel summary;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  /**
   * Null is accepted.
   */
  public abstract void setItem(@Nullable OrderSummaryViewModel item);
}
