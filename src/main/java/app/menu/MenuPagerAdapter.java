package app.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p_2;

import java.util.ArrayList;
import java.util.List;

import app.model.FragmentTab;

/**
 * Pages are backed by a list of FragmentTab. e() returns the list size, and g and u read the tab
 * at the given position.
 */
public class MenuPagerAdapter extends p_2 {
    private List<FragmentTab> tabs;

    public MenuPagerAdapter(FragmentManager fragmentManager, List<FragmentTab> tabs) {
        super(fragmentManager, p_2.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        // A null list becomes empty, so e() returns 0. g and u still need a position from 0 to
        // size-1.
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        }
    }

    @Override
    public int e() {
        return tabs.size();
    }

    @Override
    public CharSequence g(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment u(int position) {
        return tabs.get(position).getFragment();
    }
}
