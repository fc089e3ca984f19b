/*
 * View binding for a screen whose root is a ConstraintLayout holding one required LinearLayout.
 * inflate builds the view without attaching it, adds it to parent only when asked, and then calls
 * bind. bind looks the layout up by id and throws if it is missing instead of returning a
 * half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalveno.robiSfa.R;

public final class TargetAndAchievementFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private TargetAndAchievementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetAndAchievementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding by hand keeps the returned root as the inflated view.
    // With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.target_and_achievement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetAndAchievementFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break when the view is missing, so only the path where the
    // view is found reaches the constructor.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new TargetAndAchievementFragmentBinding((ConstraintLayout) rootView, layout);
    }
    // Turns the id into its resource name for the message, so it ends in "id/layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
