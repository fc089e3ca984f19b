/*
 * Holds typed references to a layout with a positive button, a negative button and a radio group.
 * The constructor passes the binding component, root view and observed-field count to
 * ViewDataBinding, then stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChoiceButtonsBinding extends ViewDataBinding {
  @NonNull public final Button positiveButton;

  @NonNull public final Button negativeButton;

  @NonNull public final RadioGroup choiceGroup;

  protected ChoiceButtonsBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button positiveButton,
      Button negativeButton,
      RadioGroup choiceGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.choiceGroup = choiceGroup;
  }
}
