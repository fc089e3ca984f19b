/*
 * Abstract data-binding base that holds a nullable Double amount for a layout; subclasses supply
 * setAmount to set it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AmountBinding extends ViewDataBinding {

  @Bindable
  protected Double amount;

  protected AmountBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setAmount(@Nullable Double amount);

}
