package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding of order_vs_delivery_tab_holder_fragment: the tab layout and its ViewPager2.
 */
public abstract class TabPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabPagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates order_vs_delivery_tab_holder_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static TabPagerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabPagerBaseBinding>inflateInternal(inflater,
        R.layout.order_vs_delivery_tab_holder_fragment, root, attachToRoot, component);
  }

  public static TabPagerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabPagerBaseBinding) ViewDataBinding.bind(component, view,
        R.layout.order_vs_delivery_tab_holder_fragment);
  }
}
