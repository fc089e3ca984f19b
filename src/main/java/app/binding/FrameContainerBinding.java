package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that exposes one FrameLayout container.
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;

  protected FrameContainerBinding(
      Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
