/*
 * Holds typed references to the views of a card layout and declares the variables that data
 * binding feeds into it: title, subtitle, value and label texts, eight visibility flags, four
 * extra texts and an OrderViewModel. The constructor hands the binding component, root view and
 * local field count to ViewDataBinding, then stores each view in a final field, so the references
 * stay fixed for the binding's lifetime. Callers supply values through the abstract setters, which
 * a concrete subclass implements. The protected m-prefixed fields hold those values, and @Bindable
 * gives each one a property id for change notification.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.order3.OrderViewModel;

/**
 * The class is abstract, so instances come only from a concrete subclass; the public view fields
 * let callers reach widgets without findViewById.
 */
public abstract class CardDetailsBinding extends ViewDataBinding {
  @NonNull public final Button firstButton;

  @NonNull public final Button secondButton;

  @NonNull public final Button thirdButton;

  @NonNull public final Button fourthButton;

  @NonNull public final Button fifthButton;

  @NonNull public final Button sixthButton;

  @NonNull public final Button seventhButton;

  @NonNull public final CardView cardView;

  @NonNull public final TextView header;

  @NonNull public final Guideline guideline;

  @NonNull public final ImageView icon;

  @NonNull public final LinearLayout topLayout;

  @NonNull public final LinearLayout middleLayout;

  @NonNull public final LinearLayout bottomLayout;

  /**
   * The text view fields are declared and passed in string order, so textView10 through textView17
   * sit between textView1 and textView2; keep that in mind when matching a field to its
   * constructor argument.
   */
  @NonNull public final TextView textView1;

  @NonNull public final TextView textView10;

  @NonNull public final TextView textView11;

  @NonNull public final TextView textView12;

  @NonNull public final TextView textView13;

  @NonNull public final TextView textView14;

  @NonNull public final TextView textView15;

  @NonNull public final TextView textView16;

  @NonNull public final TextView textView17;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  @NonNull public final TextView textView5;

  @NonNull public final TextView textView6;

  @NonNull public final TextView textView7;

  @NonNull public final TextView textView8;

  @NonNull public final TextView textView9;

  /**
   * These slots are protected, so code outside the package and outside subclasses reaches them
   * only through the setters below; the String slots start null until a setter runs.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mValue;

  @Bindable
  protected String mLabel;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * The visibility flags are primitives, so they start false and cannot hold null, unlike the
   * String slots beside them.
   */
  @Bindable
  protected boolean mVisibleA;

  @Bindable
  protected boolean mVisibleB;

  @Bindable
  protected boolean mVisibleC;

  @Bindable
  protected boolean mVisibleD;

  @Bindable
  protected boolean mVisibleE;

  @Bindable
  protected boolean mVisibleF;

  @Bindable
  protected boolean mVisibleG;

  @Bindable
  protected boolean mVisibleH;

  @Bindable
  protected String mTextA;

  @Bindable
  protected String mTextB;

  @Bindable
  protected String mTextC;

  @Bindable
  protected String mTextD;

  @Bindable
  protected OrderViewModel mDetails;

  /**
   * Every view argument after _localFieldCount is positional and many share a type, so passing two
   * Buttons or two TextViews in the wrong order still compiles but wires the fields to the wrong
   * widgets.
   */
  protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      Button fifthButton, Button sixthButton, Button seventhButton, CardView cardView,
      TextView header, Guideline guideline, ImageView icon, LinearLayout topLayout,
      LinearLayout middleLayout, LinearLayout bottomLayout, LinearLayout detailsLayout,
      LinearLayout footerLayout, LinearLayout actionLayout, LinearLayout extraLayout,
      TextView textView1, TextView textView10, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.cardView = cardView;
    this.header = header;
    this.guideline = guideline;
    this.icon = icon;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.extraLayout = extraLayout;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * The String and OrderViewModel setters accept null, while the boolean setters take primitives
   * and so always receive true or false.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setValue(@Nullable String value);

  public abstract void setLabel(@Nullable String label);

  public abstract void setVisibleA(boolean visibleA);

  public abstract void setVisibleB(boolean visibleB);

  public abstract void setVisibleC(boolean visibleC);

  public abstract void setVisibleD(boolean visibleD);

  public abstract void setVisibleE(boolean visibleE);

  public abstract void setVisibleF(boolean visibleF);

  public abstract void setVisibleG(boolean visibleG);

  public abstract void setVisibleH(boolean visibleH);

  public abstract void setTextA(@Nullable String textA);

  public abstract void setTextB(@Nullable String textB);

  public abstract void setTextC(@Nullable String textC);

  public abstract void setTextD(@Nullable String textD);

  public abstract void setDetails(@Nullable OrderViewModel details);
}
