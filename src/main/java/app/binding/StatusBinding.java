/*
 * Holds the views of a status panel: a title TextView, a LinearLayout container, six value
 * TextViews and a divider, driven by two boolean variables, loading and expanded. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each
 * view. setLoading and setExpanded are abstract, so a subclass applies the flags to the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final View divider;

  /**
   * Both flags are primitive booleans, so each reads false until its setter is called.
   */
  protected boolean loading;

  protected boolean expanded;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container, TextView valueOne, TextView valueTwo,
      TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.divider = divider;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setExpanded(boolean expanded);
}
