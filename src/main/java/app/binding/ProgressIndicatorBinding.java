/*
 * Holds a circular progress indicator, a guideline and three value texts. It takes three int
 * inputs (top, middle and bottom), each set through its own abstract setter. The subclass
 * constructor assigns the views once, and the int fields start at 0 until set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {
  public final CircularProgressIndicator progressIndicator;

  public final Guideline guideline;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  protected int mProgressTop;

  protected int mProgressMiddle;

  protected int mProgressBottom;

  protected ProgressIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, Guideline guideline, TextView valueOne,
      TextView valueTwo, TextView valueThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.guideline = guideline;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
  }

  /**
   * No range is checked here. Any int is accepted and passed to the implementing subclass.
   */
  public abstract void setProgressTop(int progressTop);

  public abstract void setProgressMiddle(int progressMiddle);

  public abstract void setProgressBottom(int progressBottom);
}
