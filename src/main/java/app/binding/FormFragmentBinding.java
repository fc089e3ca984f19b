/*
 * Exposes the views of a form layout that combines four buttons, a text field, three images, five
 * linear layouts, a card, a radio group with two buttons, a list, three spinners and six labels,
 * all fixed once by the constructor. Four bindable values, an OrderViewModel and three boolean
 * switches, are kept as protected fields for a concrete subclass to fill and read when it binds.
 * No setters are declared here, so the subclass owns how these values reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order6.OrderViewModel;

public abstract class FormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @Bindable
  protected OrderViewModel viewModel;

  /**
   * This and the next two flags default to false until a subclass assigns them.
   */
  @Bindable
  protected boolean isEditable;

  @Bindable
  protected boolean showFilter;

  @Bindable
  protected boolean showHeader;

  /**
   * Views arrive by position, so the argument order a subclass uses must match this list exactly.
   * Swapping two of the same type, such as spinner and spinner2 or textView3 and textView4, still
   * compiles but wires each field to the wrong view.
   */
  protected FormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button button2, Button button3, Button button4, EditText editText,
      ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout,
      LinearLayout linearLayout2, CardView cardView, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LinearLayout linearLayout5, RadioButton radioButton,
      RadioButton radioButton2, RadioGroup radioGroup, RecyclerView recyclerView, Spinner spinner,
      Spinner spinner2, Spinner spinner3, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.editText = editText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.cardView = cardView;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }
}
