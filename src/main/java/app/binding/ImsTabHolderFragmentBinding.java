/*
 * Exposes the TabLayout and ViewPager2 of the ims_tab_holder_fragment layout as final fields,
 * assigned once through the protected constructor. No model field or setter is declared, so the
 * binding only supplies view references. inflate hands the layout id to inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ImsTabHolderFragmentBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  protected ImsTabHolderFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ImsTabHolderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() as the component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads end here with the same layout id. root may be null when attachToRoot is false.
   */
  @Deprecated
  public static ImsTabHolderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ims_tab_holder_fragment, root, attachToRoot, component);
  }
}
