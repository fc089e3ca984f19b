/*
 * Declares view handles for a paired item layout: two images, two layouts, two labels and a
 * guideline. It also holds three inputs: a selected flag, an enabled flag and a CalendarDay
 * selection. Each input has an abstract setter that the subclass implements, and the protected
 * fields keep the values for its binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.model.CalendarDay;

public abstract class ItemSelectionBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * Both booleans default to false until their setters run.
   */
  protected boolean mSelectedFlag;

  protected boolean mEnabledFlag;

  /**
   * Starts null until setSelection supplies a day.
   */
  protected CalendarDay mSelection;

  protected ItemSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageOne, ImageView imageTwo, LinearLayout layoutOne,
      LinearLayout layoutTwo, TextView labelOne, TextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  public abstract void setSelectedFlag(boolean selectedFlag);

  public abstract void setEnabledFlag(boolean enabledFlag);

  public abstract void setSelection(CalendarDay selection);
}
