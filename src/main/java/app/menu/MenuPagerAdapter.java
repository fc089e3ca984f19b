package app.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.FragmentTab;

/**
 * Pages are backed by a list of FragmentTab. getCount() returns the list size, and getPageTitle and getItem read the tab
 * at the given position.
 */
public class MenuPagerAdapter extends FragmentPagerAdapter {
    private List<FragmentTab> tabs;

    public MenuPagerAdapter(FragmentManager fragmentManager, List<FragmentTab> tabs) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        // A null list becomes empty, so getCount() returns 0. getPageTitle and getItem still need a position from 0 to
        // size-1.
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }
}
