/*
 * Holds the views of a project detail screen: an included DualButtonBinding header, an action
 * button, a Chronometer, three icons, four LinearLayout sections, a FrameLayout, a
 * NestedScrollView and seven TextViews. Two layout variables, a SiteViewModel and a title String,
 * sit in protected fields, and this class declares no setter for them. The constructor passes the
 * binding component, root and local field count to ViewDataBinding first. It then stores each view
 * reference in the order the parameters arrive.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.project.SiteViewModel;

public abstract class ProjectDetailBinding extends ViewDataBinding {
  /**
   * This is an included layout's binding rather than a plain view, so the header's own views are
   * reached through this object.
   */
  @NonNull
  public final DualButtonBinding headerLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Together with title, this is one of only two layout variables. A subclass assigns them and
   * pushes their values into the views.
   */
  protected SiteViewModel viewModel;

  protected String title;

  protected ProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DualButtonBinding headerLayout, Button actionButton, Chronometer timer, ImageView iconFirst,
      ImageView iconSecond, ImageView iconThird, LinearLayout sectionOne, LinearLayout sectionTwo,
      LinearLayout sectionThree, LinearLayout sectionFour, FrameLayout frame,
      NestedScrollView scrollView, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.timer = timer;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.frame = frame;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }
}
