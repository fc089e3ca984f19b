package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;

/**
 * Binding for one product row showing three texts from a nullable SalesQuery; the three TextView
 * parameters are assigned by position.
 */
public abstract class OrderSummaryByCustomerListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected SalesQuery item;

  protected OrderSummaryByCustomerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView codeText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.codeText = codeText;
    this.valueText = valueText;
  }

  public abstract void setItem(@Nullable SalesQuery item);
}
