/*
 * Exposes a dialog layout's three required children, two buttons and a message text, as typed
 * fields, built either by inflating the layout or from an existing root view. Both inflate
 * overloads inflate without attaching, attach by hand if asked, and then hand the root to bind.
 * bind looks up each child by ID and throws naming the first ID it cannot find. The root must be a
 * ConstraintLayout, since bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalveno.robiSfa.R;

public final class AlertDialogWithRedDeleteBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton negativeButton;

  public final AppCompatButton positiveButton;

  public final TextView messageText;

  private AlertDialogWithRedDeleteBinding(ConstraintLayout rootView,
      AppCompatButton negativeButton, AppCompatButton positiveButton,
      TextView messageText) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlertDialogWithRedDeleteBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the parent is never touched and the
    // root's layout params come from no parent.
    return inflate(inflater, null, false);
  }

  public static AlertDialogWithRedDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_with_red_delete_button, parent, false);
    // The inflater is always told not to attach, so attaching happens here; parent must be
    // non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertDialogWithRedDeleteBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the ID that failed,
    // and the exception message names that view rather than a later one.
    missingId: {
      id = R.id.btnNegative;
      AppCompatButton negativeButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton positiveButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tvSureMessage;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new AlertDialogWithRedDeleteBinding((ConstraintLayout) rootView, negativeButton,
          positiveButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
