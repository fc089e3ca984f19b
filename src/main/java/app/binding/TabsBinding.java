/*
 * Holds a TabLayout and a ViewPager from one layout, with no layout variables; nothing in this
 * class connects the tabs to the pager.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected TabsBinding(Object _bindingComponent, View _root, int firstText, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, firstText);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
