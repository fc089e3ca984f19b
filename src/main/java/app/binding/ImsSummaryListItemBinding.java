/*
 * Binds a summary list row: it exposes the row's two ConstraintLayouts, seven guidelines, two
 * icons, two LinearLayouts, ten text views and a divider, and declares title, subtitle, visibility
 * and ImsSummaryDTO variables. A row is created through inflate, which loads
 * R.layout.ims_summary_list_item through ViewDataBinding.inflateInternal and returns it typed as
 * this binding. The three-argument overload supplies the default binding component. Data then
 * reaches the row through the abstract setters.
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

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.robiSfa.R;

public abstract class ImsSummaryListItemBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final Guideline guideline1;

  @NonNull public final Guideline guideline2;

  @NonNull public final Guideline guideline3;

  @NonNull public final Guideline guideline4;

  @NonNull public final Guideline guideline5;

  @NonNull public final Guideline guideline6;

  @NonNull public final Guideline guideline7;

  @NonNull public final ImageView startIcon;

  @NonNull public final ImageView endIcon;

  @NonNull public final LinearLayout startLayout;

  @NonNull public final LinearLayout endLayout;

  @NonNull public final TextView textView1;

  @NonNull public final TextView textView10;

  @NonNull public final TextView textView2;

  @NonNull public final TextView textView3;

  @NonNull public final TextView textView4;

  @NonNull public final TextView textView5;

  @NonNull public final TextView textView6;

  @NonNull public final TextView textView7;

  @NonNull public final TextView textView8;

  @NonNull public final TextView textView9;

  /**
   * mSummaryVisible is a primitive flag that starts false, while the String and DTO slots start
   * null until their setters run.
   */
  @Bindable
  protected String mSummaryTitle;

  @Bindable
  protected String mSummarySubtitle;

  @Bindable
  protected boolean mSummaryVisible;

  @Bindable
  protected ImsSummaryDTO mSummary;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * contentLayout and rootLayout are both ConstraintLayouts taken back to back, so swapping them
   * compiles silently. The same holds for the seven guidelines and for the text views, which
   * arrive in string order (textView1, textView10, textView2 and so on).
   */
  protected ImsSummaryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout rootLayout, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline7, ImageView startIcon, ImageView endIcon,
      LinearLayout startLayout, LinearLayout endLayout, TextView textView1, TextView textView10,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.divider = divider;
  }

  public abstract void setSummaryTitle(@Nullable String summaryTitle);

  public abstract void setSummaryVisible(boolean summaryVisible);

  public abstract void setSummarySubtitle(@Nullable String summarySubtitle);

  public abstract void setSummary(@Nullable ImsSummaryDTO summary);

  /**
   * DataBindingUtil.getDefaultComponent returns the component registered with setDefaultComponent,
   * or null if none was set. With attachToRoot true the inflated view is added to root; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static ImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload lets a caller pass a specific binding component; the three-argument
   * form routes here with the default component.
   */
  @NonNull
  @Deprecated
  public static ImsSummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument tells inflateInternal to return the result as an
    // ImsSummaryListItemBinding for this layout resource.
    return ViewDataBinding.<ImsSummaryListItemBinding>inflateInternal(inflater, R.layout.ims_summary_list_item, root, attachToRoot, component);
  }
}
