package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding of notification_holder_fragment: the tab layout above the view pager that is the
 * root of the layout.
 */
public abstract class BaseTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected BaseTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates notification_holder_fragment with the given binding component.
   */
  @NonNull
  @Deprecated
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTabBinding>inflateInternal(inflater,
        R.layout.notification_holder_fragment, root, attachToRoot, component);
  }

  public static BaseTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseTabBinding) ViewDataBinding.bind(component, view,
        R.layout.notification_holder_fragment);
  }
}
