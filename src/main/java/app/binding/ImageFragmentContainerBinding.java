/*
 * Binds a layout holding an icon and a FragmentContainerView, storing both in final fields after
 * ViewDataBinding takes the component, root and local field count; it declares no variables or
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ImageFragmentContainerBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;

  @NonNull public final FragmentContainerView container;

  protected ImageFragmentContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }
}
