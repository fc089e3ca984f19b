package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;

/**
 * Binding for one team presence entry, driven by a nullable MelveNorDetailsDto. Views are
 * assigned by position; six TextView and two ImageView parameters share types, so a reordered
 * subclass call compiles and shows data in the wrong view.
 */
public abstract class MelveNorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView remarkText;

  @Bindable
  protected MelveNorDetailsDto details;

  protected MelveNorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView statusImage, LinearLayout container, TextView nameText,
      TextView roleText, TextView dateText, TextView timeText, TextView locationText,
      TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.container = container;
    this.nameText = nameText;
    this.roleText = roleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.remarkText = remarkText;
  }

  public abstract void setDetails(@Nullable MelveNorDetailsDto details);
}
