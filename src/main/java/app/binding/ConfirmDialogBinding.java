/*
 * Abstract base for a confirmation dialog binding: it keeps final references to two buttons, a
 * guideline and four text views, and declares the message text and the confirm and cancel enabled
 * flags that concrete subclasses store and bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final Guideline bottomGuideline;

  public final Button positiveButton;

  public final TextView titleView;

  public final TextView messageView;

  public final TextView hintView;

  public final TextView footerView;

  protected String message;

  protected boolean confirmEnabled;

  protected boolean cancelEnabled;

  /**
   * Parameters come in a different order from the field declarations, with the positive button
   * before the guideline, so subclasses must pass views in this order.
   */
  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, Guideline bottomGuideline, TextView titleView,
      TextView messageView, TextView hintView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.bottomGuideline = bottomGuideline;
    this.titleView = titleView;
    this.messageView = messageView;
    this.hintView = hintView;
    this.footerView = footerView;
  }

  public abstract void setMessage(String message);

  public abstract void setConfirmEnabled(boolean confirmEnabled);

  public abstract void setCancelEnabled(boolean cancelEnabled);
}
