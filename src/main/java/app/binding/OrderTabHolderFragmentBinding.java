/*
 * Pairs a TabLayout with a ViewPager2 from one layout and builds the binding through static
 * inflate helpers backed by the afm_order_tab_holder_fragment resource. The three-argument inflate
 * forwards to the four-argument one with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public abstract class OrderTabHolderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected OrderTabHolderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static OrderTabHolderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot straight through; with attachToRoot false the root only supplies
   * layout parameters and the caller must add the returned view itself.
   */
  @Deprecated
  public static OrderTabHolderFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.afm_order_tab_holder_fragment, root, attachToRoot, component);
  }
}
