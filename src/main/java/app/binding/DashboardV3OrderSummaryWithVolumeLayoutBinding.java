package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a header, a sub-header, six labels and two guidelines. It declares no variable or setter.
 */
public abstract class DashboardV3OrderSummaryWithVolumeLayoutBinding extends ViewDataBinding {
  public final Guideline bottomGuideline;

  public final Guideline topGuideline;

  public final TextView headerLabel;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView subHeaderLabel;

  /**
   * The bottom guideline comes before the top one, and subHeaderLabel comes before label1. Every
   * text parameter shares one type, so a swapped argument still compiles.
   */
  protected DashboardV3OrderSummaryWithVolumeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, Guideline topGuideline, TextView headerLabel, TextView subHeaderLabel,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      TextView label6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.topGuideline = topGuideline;
    this.headerLabel = headerLabel;
    this.subHeaderLabel = subHeaderLabel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }
}
