/*
 * Abstract data-binding holder for the order summary activity layout: it exposes the tab strip and
 * the pager as final fields and inflates that layout with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  protected ActivityOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityOrderSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSummaryBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach set to false means the view is not attached anywhere, so the
    // activity has to install the returned root as its content itself.
    return ViewDataBinding.<ActivityOrderSummaryBinding>inflateInternal(inflater, R.layout.activity_order_summary, null, false, component);
  }
}
