/*
 * Wraps an inflated year picker dialog layout: a LinearLayout root with an OK button and a number
 * picker. The inflate overloads create the view tree and hand it to bind. bind resolves both
 * children by id in order and either returns a binding or throws, naming the first child that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.robiSfa.R;

public final class YearPickerDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NumberPicker yearPicker;

  private YearPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.yearPicker = yearPicker;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attachment happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearPickerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // A failed lookup breaks here with id set to that view's id. For example, if the button is
    // present but the picker is not, the message names the yearPicker resource.
    missingId: {
      id = R.id.btnOk;
      Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPicker yearPicker = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      return new YearPickerDialogBinding((LinearLayout) rootView, okButton, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
