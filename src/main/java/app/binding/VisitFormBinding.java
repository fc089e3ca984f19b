/*
 * Holds the views of a visit form: a submit button, a date input with previous and next icons,
 * start and end rows, a FragmentContainerView named mapContainer, a type spinner and five labels.
 * The bindable inputs are a PjpZaltaRoViewModel employee and a Calendar selectedDate, each with an
 * abstract setter, plus a fragment passed through setFragment. The concrete subclass supplies
 * every setter body.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

import pjp.PjpZaltaRoViewModel;

public abstract class VisitFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final LinearLayout startRow;

  @NonNull
  public final LinearLayout endRow;

  /**
   * A FragmentContainerView hosts a child fragment; the fragment placed here is managed through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @Bindable
  protected PjpZaltaRoViewModel employee;

  /**
   * Calendar is mutable and not observable, so changing the instance after setSelectedDate does
   * not by itself trigger a rebind; the setter has to be called again.
   */
  @Bindable
  protected Calendar selectedDate;

  protected VisitFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ConstraintLayout formContainer, TextInputEditText dateInput,
      ImageView prevIcon, ImageView nextIcon, LinearLayout startRow, LinearLayout endRow,
      FragmentContainerView mapContainer, Spinner typeSpinner, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.formContainer = formContainer;
    this.dateInput = dateInput;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.startRow = startRow;
    this.endRow = endRow;
    this.mapContainer = mapContainer;
    this.typeSpinner = typeSpinner;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  public abstract void setSelectedDate(@Nullable Calendar selectedDate);

  public abstract void setEmployee(@Nullable PjpZaltaRoViewModel employee);

  /** The hosting fragment, a layout variable that no expression reads. */
  protected androidx.fragment.app.Fragment mFragment;

  public abstract void setFragment(androidx.fragment.app.Fragment fragment);
}
