/*
 * Abstract data-binding holder for a summary row. The constructor stores a container and five
 * labels as public final fields. The DailySchedule arrives through the abstract setSummary, and a
 * subclass turns it into label text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.DailySchedule;

public abstract class SummaryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Protected and never assigned in this class; a subclass can keep the schedule here that it last
   * received through setSummary.
   */
  protected DailySchedule mSummary;

  protected SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  public abstract void setSummary(@Nullable DailySchedule summary);
}
