/*
 * Abstract data-binding holder for the IMS details fragment layout. It keeps final references to
 * three buttons, three guidelines, the layouts, twelve numbered text views and the customer name
 * and address views, plus a protected view model field. Concrete subclasses receive the references
 * through the constructor and decide in setViewModel how the view model reaches the views. The
 * static inflate methods build the layout for a given parent and attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.domain.ImsDetailsViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsDetailsFragmentBinding extends ViewDataBinding {
  public final Button buttonFirst;

  public final Button buttonSecond;

  public final Button buttonThird;

  public final Guideline guidelineFirst;

  public final Guideline guidelineSecond;

  public final Guideline guidelineThird;

  public final LinearLayout layoutFirst;

  public final LinearLayout layoutSecond;

  public final ConstraintLayout layoutRoot;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView customerNameView;

  public final TextView addressView;

  /**
   * Protected so that subclasses can store and read the view model given to setViewModel.
   */
  protected ImsDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass will track; the views arrive
   * already found in the inflated layout.
   */
  protected ImsDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFirst, Button buttonSecond, Button buttonThird, Guideline guidelineFirst,
      Guideline guidelineSecond, Guideline guidelineThird, LinearLayout layoutFirst,
      LinearLayout layoutSecond, ConstraintLayout layoutRoot, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9, TextView textView10,
      TextView textView11, TextView textView12, TextView customerNameView, TextView addressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.guidelineFirst = guidelineFirst;
    this.guidelineSecond = guidelineSecond;
    this.guidelineThird = guidelineThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutRoot = layoutRoot;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.customerNameView = customerNameView;
    this.addressView = addressView;
  }

  /**
   * Because this is abstract, the view model reaches the views only through the subclass the
   * runtime picks at inflate time.
   */
  public abstract void setViewModel(ImsDetailsViewModel viewModel);

  public static ImsDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component, if one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImsDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent false, parent is still used for layout params, but the caller must add
    // the returned root itself.
    return ViewDataBinding.<ImsDetailsFragmentBinding>inflateInternal(inflater, R.layout.ims_details_fragment, parent, attachToParent, component);
  }
}
