/*
 * Abstract base binding for a screen that hosts a fragment container under a filter toolbar, with
 * a title view and a spinner footer. The toolbar and footer are nested bindings of included
 * layouts, and the presenter view model is supplied through setPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dashboard.MelveNorFilterViewModel;

public abstract class FragmentHostBinding extends ViewDataBinding {
  public final FilterTopLayoutBinding toolbarBinding;

  public final TextView titleView;

  public final FragmentContainerView fragmentContainer;

  public final SpinnerBinding footerBinding;

  protected MelveNorFilterViewModel presenter;

  /**
   * Parameter order differs from field order: the container comes before the title.
   */
  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterTopLayoutBinding toolbarBinding, FragmentContainerView fragmentContainer,
      TextView titleView, SpinnerBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.fragmentContainer = fragmentContainer;
    this.titleView = titleView;
    this.footerBinding = footerBinding;
  }

  public abstract void setPresenter(MelveNorFilterViewModel presenter);
}
