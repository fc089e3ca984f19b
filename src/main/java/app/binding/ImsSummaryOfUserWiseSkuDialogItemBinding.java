package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for an order summary row; subclasses supply the setters below and pass the six
 * non-null views through the constructor.
 */
public abstract class ImsSummaryOfUserWiseSkuDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView syncText;

  @NonNull
  public final TextView notSyncText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView totalText;

  @Bindable
  protected String name;

  @Bindable
  protected double amount;

  @Bindable
  protected double total;

  /**
   * quantity and count are boxed so they can be null when unset, unlike amount and total, which
   * read 0.0 until set.
   */
  @Bindable
  protected Integer quantity;

  @Bindable
  protected Integer count;

  @Bindable
  protected String label;

  @Bindable
  protected boolean synced;

  protected ImsSummaryOfUserWiseSkuDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, TextView syncText, TextView notSyncText,
      TextView amountText, TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.syncText = syncText;
    this.notSyncText = notSyncText;
    this.amountText = amountText;
    this.totalText = totalText;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setAmount(double amount);

  public abstract void setTotal(double total);

  public abstract void setQuantity(@Nullable Integer quantity);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setSynced(boolean synced);
}
