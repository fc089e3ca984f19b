package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for five text views inside a LinearLayout. Only title, quantity, total, rate and
 * enabled have setters declared here.
 */
public abstract class OrderAmountByProductDialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  protected String title;

  /**
   * quantity and count are boxed Integer, so they can be null. total and rate are primitive
   * doubles and default to 0.0 until set.
   */
  protected Integer quantity;

  protected Integer count;

  protected double total;

  protected double rate;

  protected String description;

  protected boolean enabled;

  protected OrderAmountByProductDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView nameText, TextView valueText, TextView dateText,
      TextView statusText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.valueText = valueText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setQuantity(@Nullable Integer quantity);

  public abstract void setTotal(double total);

  public abstract void setRate(double rate);

  public abstract void setEnabled(boolean enabled);
}
