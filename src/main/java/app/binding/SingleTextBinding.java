/*
 * Abstract holder for a single text view, with a protected CustomerTypeCount presenter field for
 * subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard2.CustomerTypeCount;

public abstract class SingleTextBinding extends ViewDataBinding {
  protected CustomerTypeCount presenter;

  public final TextView textView;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
