/*
 * Holds the views of an expandable row: a title and subtitle, a details container with start, end
 * and total label and value pairs, a badge and a divider. Two bindable flags, expanded and
 * checked, are set through abstract setters that a subclass implements to drive these views. Every
 * view field is final and is expected to be non-null when the constructor runs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableRowBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView labelStart;

  @NonNull
  public final TextView valueStart;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView valueEnd;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final TextView valueTotal;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View divider;

  /**
   * Both flags start false, so until setExpanded or setChecked runs the subclass sees the row as
   * neither expanded nor checked.
   */
  @Bindable
  protected boolean expanded;

  @Bindable
  protected boolean checked;

  protected ExpandableRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, LinearLayout detailsContainer, TextView labelStart,
      TextView valueStart, TextView labelEnd, TextView valueEnd, TextView labelTotal,
      TextView valueTotal, TextView badge, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailsContainer = detailsContainer;
    this.labelStart = labelStart;
    this.valueStart = valueStart;
    this.labelEnd = labelEnd;
    this.valueEnd = valueEnd;
    this.labelTotal = labelTotal;
    this.valueTotal = valueTotal;
    this.badge = badge;
    this.divider = divider;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setChecked(boolean checked);
}
