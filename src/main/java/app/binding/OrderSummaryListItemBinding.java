/*
 * Holds the views of the afm_order_summary_list_item layout, a list row with two
 * ConstraintLayouts, seven guidelines, two images, two linear layouts, ten text views and a
 * separator. Four bindable values feed it: an OrderSummaryDTO, a customer name, an order date
 * string and an expanded flag, each set through an abstract setter the concrete class implements.
 * Each inflate call creates one binding; for list rows, passing the parent with attachToRoot false
 * gives the row its layout parameters from the parent while leaving it detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.robiSfa.R;

public abstract class OrderSummaryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines hold no content; changing one, for example its guide percent through
   * ConstraintLayout params, moves every view constrained to it.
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
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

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
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final View separator;

  /**
   * Null until setOrderSummary is called; customerName and orderDate are held apart from it as
   * separate strings.
   */
  @Bindable
  protected OrderSummaryDTO orderSummary;

  @Bindable
  protected String customerName;

  @Bindable
  protected String orderDate;

  /**
   * Defaults to false, so a newly inflated row has expanded unset until setExpanded(true) is
   * called.
   */
  @Bindable
  protected boolean expanded;

  /**
   * The constructor only stores the views it is given, in declaration order. Argument order must
   * match the field list exactly: the ten text views share one type, so a swap would compile and
   * bind to the wrong view.
   */
  protected OrderSummaryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ConstraintLayout container, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6,
      Guideline guideline7, ImageView imageView1, ImageView imageView2, LinearLayout linearLayout1,
      LinearLayout linearLayout2, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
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
    this.separator = separator;
  }

  public abstract void setOrderSummary(@Nullable OrderSummaryDTO orderSummary);

  public abstract void setCustomerName(@Nullable String customerName);

  public abstract void setOrderDate(@Nullable String orderDate);

  public abstract void setExpanded(boolean expanded);

  @NonNull
  public static OrderSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated, like the other component-taking overloads in these bindings; the
    // three-argument form reaches the same inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.afm_order_summary_list_item, root, attachToRoot, component);
  }
}
