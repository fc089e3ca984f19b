/*
 * Holds the views of an amount-entry layout (two EditText fields, an icon, four labels and a
 * divider) together with the layout variables that drive it. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores the views it is handed.
 * A concrete subclass implements the four abstract setters and applies their values to the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.WeightedGroupRecord;

public abstract class AmountInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final View divider;

  protected boolean editable;

  protected WeightedGroupRecord model;

  /**
   * This is a boxed Double, unlike the boolean flags, so it can hold null, which setMaxValue and
   * setMinValue both accept.
   */
  protected Double maxValue;

  protected Double minValue;

  /**
   * No abstract setter is declared for this flag, unlike editable.
   */
  protected boolean enabled;

  protected AmountInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstInput, EditText secondInput, ImageView icon, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.icon = icon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.divider = divider;
  }

  public abstract void setEditable(boolean editable);

  public abstract void setModel(@Nullable WeightedGroupRecord model);

  public abstract void setMaxValue(@Nullable Double maxValue);

  public abstract void setMinValue(@Nullable Double minValue);
}
