/*
 * Binds a row of two labels and one value text view to a SalesQuery item set through setItem,
 * whose body a subclass supplies; item stays null until then.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SalesQuery;

public abstract class SummaryRowBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView labelTwo;

  @Bindable
  protected SalesQuery item;

  /**
   * Views are stored as passed; all three are TextViews, so argument order must match labelOne,
   * valueOne, labelTwo.
   */
  protected SummaryRowBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelOne, TextView valueOne, TextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.labelTwo = labelTwo;
  }

  public abstract void setItem(@Nullable SalesQuery item);
}
