/*
 * Serves an ordered list of fragments to a ViewPager2, alongside a parallel list of titles.
 * addFragment appends to both lists at the same index, so getPageTitle and createFragment agree
 * for every position. No change notification is sent, so pages added after the adapter is attached
 * appear only once the caller notifies the pager.
 */
package app.filter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();


    public TabPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }


    @Override
    public int getItemCount() {
        return fragments.size();
    }


    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new one.
        return fragments.get(position);
    }
}
