/*
 * Abstract binding that exposes a container layout and a message text as final fields, set once by
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
  public final LinearLayout llContainer;
  public final TextView tvMessage;

  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvMessage = tvMessage;
  }
}
