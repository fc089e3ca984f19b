package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderSummaryViewModel;

/**
 * Binding for a target summary: a container, three text views, an included empty-state layout and
 * four counts.
 */
public abstract class OrderSummaryByCollectorFragmentBinding extends ViewDataBinding {
  @NonNull public final LinearLayout container;

  @NonNull public final TextView textViewA;

  @NonNull public final TextView textViewB;

  @NonNull public final TextView textViewC;

  /**
   * The counts are boxed Integers, so an unset or missing count stays null instead of reading as
   * 0.
   */
  @Bindable
  protected Integer mCountA;

  @Bindable
  protected Integer mCountB;

  @Bindable
  protected Integer mCountC;

  @Bindable
  protected Integer mCountD;

  @Bindable
  protected OrderSummaryViewModel mItem;

  @Nullable
  public final EmptyStateBinding emptyState;

  /**
   * emptyState is passed second, between container and the text views, not in field order.
   */
  protected OrderSummaryByCollectorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EmptyStateBinding emptyState, TextView textViewA, TextView textViewB,
      TextView textViewC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyState = emptyState;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewC = textViewC;
  }

  public abstract void setCountA(@Nullable Integer countA);

  public abstract void setCountB(@Nullable Integer countB);

  public abstract void setCountC(@Nullable Integer countC);

  public abstract void setCountD(@Nullable Integer countD);

  /**
   * Takes the OrderSummaryViewModel value. The setter name differs from the parameter name item, so look
   * it up by name when wiring callers.
   */
  public abstract void setTarget(@Nullable OrderSummaryViewModel item);
}
