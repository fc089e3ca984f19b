package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding whose only referenced view is a FragmentContainerView that hosts a child fragment.
 */
public abstract class PjpAddBottomSheetDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  protected PjpAddBottomSheetDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
