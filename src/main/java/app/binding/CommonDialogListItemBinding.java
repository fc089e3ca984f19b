package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.IdentifiedEntity;

/**
 * Base for a checkable row with a checkbox and title and subtitle text. The checked state and the
 * item are bindable and applied by a subclass.
 */
public abstract class CommonDialogListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected boolean mChecked;

  @Bindable
  protected IdentifiedEntity mItem;

  protected CommonDialogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by the concrete subclass, which updates the bound views.
   */
  public abstract void setChecked(boolean checked);

  public abstract void setItem(@Nullable IdentifiedEntity item);
}
