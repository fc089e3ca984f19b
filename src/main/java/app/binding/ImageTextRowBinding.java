/*
 * Binds a row made of an icon, a label and a nested TextInputBinding for an included layout, with
 * five bindable values: title, subtitle and badge text, and enabled and checked flags. The
 * subclass implements each setter and maps the values onto the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {
  /**
   * Another binding object rather than a view; the included layout's views are reached through its
   * own fields.
   */
  @NonNull
  public final TextInputBinding group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @Bindable
  protected String titleText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected boolean enabled;

  @Bindable
  protected boolean checked;

  @Bindable
  protected String badgeText;

  protected ImageTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputBinding group, ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setEnabled(boolean enabled);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setChecked(boolean checked);

  public abstract void setBadgeText(@Nullable String badgeText);
}
