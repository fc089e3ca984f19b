/*
 * Declares a binding for a single text view driven by a bindable customer type count. Subclasses
 * implement setItem to store the item and decide how it reaches the text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.CustomerTypeCount;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected CustomerTypeCount mItem;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable CustomerTypeCount item);
}
