/*
 * Abstract data-binding holder for a form screen. It exposes two buttons, seven section layouts,
 * five text inputs, one input wrapper, a guideline, four images, a container, a scroll view and
 * four text views as final fields. The only bound variable is the view model, which a concrete
 * subclass stores through setViewModel and applies during its binding pass. Callers wire the views
 * directly through these fields, and none can be replaced after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.fridge2.FridgeEditViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class OrderFormBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; it is protected so the subclass's binding pass can read it.
   */
  protected FridgeEditViewModel mViewModel;

  public final Button btnSubmit;
  public final ConstraintLayout layoutTop;
  public final ConstraintLayout layoutMiddle;
  public final ConstraintLayout layoutBottom;
  public final ConstraintLayout layoutExtra;
  public final ConstraintLayout layoutItems;
  public final ConstraintLayout layoutSummary;
  public final ConstraintLayout layoutFooter;
  public final com.google.android.material.textfield.TextInputEditText etFirst;
  public final com.google.android.material.textfield.TextInputEditText etSecond;
  public final com.google.android.material.textfield.TextInputEditText etThird;
  public final com.google.android.material.textfield.TextInputEditText etFourth;
  public final com.google.android.material.textfield.TextInputLayout tilFifth;
  public final com.google.android.material.textfield.TextInputEditText etFifth;
  public final androidx.constraintlayout.widget.Guideline guidelineMain;
  public final ImageView ivOne;
  public final ImageView ivTwo;
  public final ImageView ivThree;
  public final ImageView ivFour;
  public final LinearLayout llContainer;
  public final ScrollView scrollView;
  public final Button btnCancel;
  public final TextView tvOne;
  public final TextView tvTwo;
  public final TextView tvThree;
  public final TextView tvFour;

  /**
   * All twenty-six views are passed positionally after the three ViewDataBinding arguments and
   * assigned once. Many of them share a type, so reordering two same-typed arguments compiles but
   * swaps which view each field names.
   */
  protected OrderFormBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,Button btnSubmit, ConstraintLayout layoutTop, ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, ConstraintLayout layoutExtra, ConstraintLayout layoutItems, ConstraintLayout layoutSummary, ConstraintLayout layoutFooter, TextInputEditText etFirst, TextInputEditText etSecond, TextInputEditText etThird, TextInputEditText etFourth, TextInputLayout tilFifth, TextInputEditText etFifth, Guideline guidelineMain, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, LinearLayout llContainer, ScrollView scrollView, Button btnCancel, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour
  ) {
    // ViewDataBinding sizes its tracking of observable fields from the local field count passed
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutExtra = layoutExtra;
    this.layoutItems = layoutItems;
    this.layoutSummary = layoutSummary;
    this.layoutFooter = layoutFooter;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.tilFifth = tilFifth;
    this.etFifth = etFifth;
    this.guidelineMain = guidelineMain;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.btnCancel = btnCancel;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
  }

  public abstract void setViewModel(FridgeEditViewModel ViewModel);


}
