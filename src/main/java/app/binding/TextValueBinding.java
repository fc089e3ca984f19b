/*
 * Abstract data-binding holder for a title and value pair. Only the title view is kept as a field.
 * The value is an untyped Object, so the subclass behind setValue decides how to show it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  protected String mTitle;

  protected Object mValue;

  protected TextValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setValue(@Nullable Object value);
}
