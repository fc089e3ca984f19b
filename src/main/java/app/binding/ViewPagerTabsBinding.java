/*
 * Declares an abstract data-binding holder for a layout with a title, a TabLayout and a ViewPager2
 * inside a LinearLayout. It also holds a SelectedDateViewModel variable that subclasses store
 * through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.workschedule.SelectedDateViewModel;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TabLayout tabLayout;

  /**
   * Not final, because it is the layout variable that a subclass's setItem replaces after
   * construction.
   */
  protected SelectedDateViewModel mItem;

  public final TextView title;

  public final ViewPager2 viewPager;

  /**
   * The view handles are fixed here, and _localFieldCount tells ViewDataBinding how many
   * observable values the subclass tracks.
   */
  protected ViewPagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TabLayout tabLayout, TextView title, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  public abstract void setItem(SelectedDateViewModel item);
}
