package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SalesContext;

/**
 * Abstract binding with three text views driven by one SalesContext.
 */
public abstract class InvoiceSummaryByCustomerListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Protected so the concrete subclass can read it while binding.
   */
  @Bindable
  protected SalesContext summary;

  protected InvoiceSummaryByCustomerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Null is accepted; what the views show then is decided by the subclass.
   */
  public abstract void setSummary(@Nullable SalesContext summary);
}
