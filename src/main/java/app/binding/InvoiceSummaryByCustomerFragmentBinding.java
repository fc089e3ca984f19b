package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invoice.InvoiceSummaryViewModel;

/**
 * Binding with a single root view. Everything shown comes from the item variable, which changes
 * only through setItem.
 */
public abstract class InvoiceSummaryByCustomerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @Bindable
  protected InvoiceSummaryViewModel item;

  protected InvoiceSummaryByCustomerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setItem(@Nullable InvoiceSummaryViewModel item);
}
