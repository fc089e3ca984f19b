/*
 * Abstract base binding for a form with three spinner rows. It holds final references to every
 * view a concrete subclass maps from the layout, plus two view models and a loading flag that the
 * subclass reads when it binds. Callers hand in the models and the flag through the three abstract
 * setters, and the subclass decides how each change reaches the views. The view fields are
 * assigned once in the constructor, so the set of views cannot change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.order6.OrderFeatureViewModel;
import app.order6.FenroBexViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormWithSpinnersBinding extends ViewDataBinding {
  /**
   * Read by the concrete subclass when it binds; outside callers supply it through
   * setPrimaryModel.
   */
  protected OrderFeatureViewModel primaryModel;

  protected FenroBexViewModel secondaryModel;

  /**
   * Loading state supplied through setLoading; it is a plain field, so assigning it directly does
   * not by itself schedule a rebind.
   */
  protected boolean loading;

  public final Button cancelButton;

  public final Button saveButton;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText inputField;

  public final ImageView photoView;

  public final ImageView iconView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final CardView cardView;

  public final LinearLayout footerLayout;

  public final LinearLayout rowLayout1;

  public final LinearLayout rowLayout2;

  public final LinearLayout rowLayout3;

  public final Spinner spinner1;

  public final Spinner spinner2;

  public final Spinner spinner3;

  public final TextView customerCodeView;

  public final TextView customerImageView;

  public final TextView customerTypeView;

  public final TextView marketView;

  public final TextView mobileView;

  public final TextView ownerNameView;

  public final TextView labelView1;

  public final TextView labelView2;

  public final TextView labelView3;

  public final TextView labelView4;

  public final TextView labelView5;

  public final TextView labelView6;

  public final TextView labelView7;

  public final TextView labelView8;

  /**
   * Views arrive in one fixed order: buttons, root layout, input, images, layouts, spinners, then
   * text views. Each is assigned to the field of the same name, so a subclass must pass them in
   * exactly this sequence.
   */
  protected FormWithSpinnersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button saveButton, ConstraintLayout rootLayout,
      TextInputEditText inputField, ImageView photoView, ImageView iconView,
      LinearLayout headerLayout, LinearLayout contentLayout, CardView cardView,
      LinearLayout footerLayout, LinearLayout rowLayout1, LinearLayout rowLayout2,
      LinearLayout rowLayout3, Spinner spinner1, Spinner spinner2, Spinner spinner3,
      TextView customerCodeView, TextView customerImageView, TextView customerTypeView,
      TextView marketView, TextView mobileView, TextView ownerNameView, TextView labelView1,
      TextView labelView2, TextView labelView3, TextView labelView4, TextView labelView5,
      TextView labelView6, TextView labelView7, TextView labelView8) {
    // _localFieldCount sets how many observable slots the subclass may register with the base
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.photoView = photoView;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.footerLayout = footerLayout;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.customerCodeView = customerCodeView;
    this.customerImageView = customerImageView;
    this.customerTypeView = customerTypeView;
    this.marketView = marketView;
    this.mobileView = mobileView;
    this.ownerNameView = ownerNameView;
    this.labelView1 = labelView1;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.labelView4 = labelView4;
    this.labelView5 = labelView5;
    this.labelView6 = labelView6;
    this.labelView7 = labelView7;
    this.labelView8 = labelView8;
  }

  /**
   * These three setters are the entry points for new state; each field they target is protected
   * and is not otherwise updated here.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setSecondaryModel(FenroBexViewModel secondaryModel);

  public abstract void setPrimaryModel(OrderFeatureViewModel primaryModel);
}
