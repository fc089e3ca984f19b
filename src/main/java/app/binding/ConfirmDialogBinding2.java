package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalveno.robiSfa.R;

/**
 * View holder for confirm_dialog: the gallery, camera and cancel choices of the profile picture
 * dialog.
 */
public final class ConfirmDialogBinding2 {
  private final LinearLayout rootView;

  public final Button btnGallery;

  public final Button btnCamera;

  public final Button btnCancel;

  private ConfirmDialogBinding2(LinearLayout rootView, Button btnGallery, Button btnCamera,
      Button btnCancel) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmDialogBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfirmDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmDialogBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnGallery;
      Button btnGallery = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      Button btnCamera = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new ConfirmDialogBinding2((LinearLayout) rootView, btnGallery, btnCamera, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
