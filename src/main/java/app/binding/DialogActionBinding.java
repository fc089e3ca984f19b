/*
 * Exposes the two buttons and the icon of a dialog action row plus three bindable values, a label
 * and enabled and selected flags; a concrete subclass implements the setters and applies the
 * values to these views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected String label;

  @Bindable
  protected boolean enabled;

  @Bindable
  protected boolean selected;

  /**
   * Only the views are fixed here; label, enabled and selected start as null, false and false
   * until their setters run.
   */
  protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.icon = icon;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setSelected(boolean selected);

  public abstract void setLabel(@Nullable String label);
}
