/*
 * Holds a view-binding reference to the single menu text view inside a list item whose root is a
 * LinearLayout, created either by inflating the item layout or by binding an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.robiSfa.R;

public final class VelviRenFieldItemBinding {
  private final LinearLayout rootView;

  public final TextView tvMenu;

  private VelviRenFieldItemBinding(LinearLayout rootView, TextView tvMenu) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VelviRenFieldItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.market_target_achievement_field_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VelviRenFieldItemBinding bind(View rootView) {
    // A missing required child view leaves the block with its id set for the exception below.
    int id;
    missingId: {
      id = R.id.tvMenu;
      TextView tvMenu = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the view is not a LinearLayout.
      return new VelviRenFieldItemBinding((LinearLayout) rootView, tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
