package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order2.FenroBexViewModel2;

import com.google.android.material.chip.Chip;

/** Chip form binding */
public abstract class ChipFormBinding extends ViewDataBinding {
  /** first button */
  public final Button firstButton;

  /** second button */
  public final Button secondButton;

  /** chip */
  public final Chip chip;

  /** title text */
  public final TextView titleText;

  /** content layout */
  public final LinearLayout contentLayout;

  /** subtitle text */
  public final TextView subtitleText;

  /** value text */
  public final TextView valueText;
  /** total text */
  public final TextView totalText;
  /** note text */
  public final TextView noteText;
  /** date text */
  public final TextView dateText;
  /** amount text */
  public final TextView amountText;

  /** status text */
  public final TextView statusText;
  /** code text */
  public final TextView codeText;
  /** name text */
  public final TextView nameText;
  /** phone text */
  public final TextView phoneText;
  /** address text */
  public final TextView addressText;

  /** flag one */
  protected boolean flagOne;

  /** flag two */
  protected boolean flagTwo;

  /** text value */
  protected String textValue;

  /** view model */
  protected FenroBexViewModel2 viewModel;

  /**
   * Chip form binding
   *
   * @param bindingComponent binding component
   * @param view view
   * @param localFieldCount local field count
   * @param firstButton first button
   * @param secondButton second button
   * @param chip chip
   * @param titleText title text
   * @param contentLayout content layout
   * @param subtitleText subtitle text
   * @param valueText value text
   * @param totalText total text
   * @param noteText note text
   * @param dateText date text
   * @param amountText amount text
   * @param statusText status text
   * @param codeText code text
   * @param nameText name text
   * @param addressText address text
   * @param phoneText phone text
   */
  protected ChipFormBinding(
          Object bindingComponent,
          View view,
          int localFieldCount,
          Button firstButton,
          Button secondButton,
          Chip chip,
          TextView titleText,
          LinearLayout contentLayout,
          TextView subtitleText,
          TextView valueText,
          TextView totalText,
          TextView noteText,
          TextView dateText,
          TextView amountText,
          TextView statusText,
          TextView codeText,
          TextView nameText,
          TextView addressText,
          TextView phoneText) {
    // Parameters end with addressText before phoneText, the reverse of the field declarations;
    // callers must follow the parameter order.
    super(bindingComponent, view, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.chip = chip;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    // From subtitleText on, eleven TextView parameters run in a row, so a misplaced argument
    // compiles and fills the wrong field.
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.totalText = totalText;
    this.noteText = noteText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.codeText = codeText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
  }

  /**
   * flagOne and flagTwo start false.
   */
  public abstract void setFlagOne(boolean flagOne);

  public abstract void setFlagTwo(boolean flagTwo);

  /**
   * textValue starts null, and null is accepted.
   */
  public abstract void setTextValue(@Nullable String textValue);

  /**
   * Takes the model as formViewModel; the stored field is named viewModel and starts null.
   */
  public abstract void setFormViewModel(@Nullable FenroBexViewModel2 formViewModel);
}
