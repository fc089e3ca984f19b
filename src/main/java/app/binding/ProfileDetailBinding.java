/*
 * Holds the views of a profile detail screen: eight guidelines, a container and a footer
 * ConstraintLayout, and eight text views. Ten bindable strings describe the profile, from name,
 * email and phone through address, city, country and postcode to company, role and notes, each set
 * by its own abstract setter that a subclass implements. There are ten string values and eight
 * text views, so values and text views cannot map one to one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  /**
   * Guidelines hold no content; moving one shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView textView1;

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

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Every profile field starts null and the setters accept null, so a missing value is a normal
   * state; nothing in this class fixes the order in which the setters are called.
   */
  @Bindable
  protected String name;

  @Bindable
  protected String email;

  @Bindable
  protected String phone;

  @Bindable
  protected String address;

  @Bindable
  protected String city;

  @Bindable
  protected String country;

  @Bindable
  protected String postcode;

  @Bindable
  protected String company;

  @Bindable
  protected String role;

  @Bindable
  protected String notes;

  /**
   * Stores the views exactly as passed; the eight TextView parameters share a type, so their order
   * must match the fields, since a swap would compile and bind values to the wrong views.
   */
  protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8,
      ConstraintLayout containerLayout, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.containerLayout = containerLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.footerLayout = footerLayout;
  }

  public abstract void setName(@Nullable String name);

  public abstract void setEmail(@Nullable String email);

  public abstract void setPhone(@Nullable String phone);

  public abstract void setAddress(@Nullable String address);

  public abstract void setCity(@Nullable String city);

  public abstract void setCountry(@Nullable String country);

  public abstract void setPostcode(@Nullable String postcode);

  public abstract void setCompany(@Nullable String company);

  public abstract void setRole(@Nullable String role);

  public abstract void setNotes(@Nullable String notes);
}
