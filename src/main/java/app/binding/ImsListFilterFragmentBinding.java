/*
 * Declares the abstract data-binding base for a list filter screen, exposing the filter top bar
 * binding and the fragment container and holding the market view model that a concrete subclass
 * binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.domain.MarketViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsListFilterFragmentBinding extends ViewDataBinding {
  public final FilterTopLayoutBinding filterTop;

  public final FragmentContainerView fragmentContainer;

  protected MarketViewModel mFilterViewModel;

  protected ImsListFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterTopLayoutBinding filterTop, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterTop = filterTop;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setFilterViewModel(MarketViewModel filterViewModel);

  /**
   * Uses the app-wide default binding component.
   */
  public static ImsListFilterFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component instance as type Object.
   */
  @Deprecated
  public static ImsListFilterFragmentBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root to a container
    // itself; the cast assumes the layout's binding class extends this type.
    return (ImsListFilterFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ims_list_filter_fragment,
        null, false, component);
  }
}
