/*
 * Hosts two tabs in a ViewPager with a TabLayout: the first shows NotificationListFragment and the
 * second shows NoticeListFragment. onActivityCreated reads an optional starting tab index from the
 * arguments, then builds the tab list and the pager adapter. That step needs the binding inflated
 * in onCreateView, which the fragment lifecycle provides because onCreateView runs before
 * onActivityCreated.
 */
package com.dalveno.generic.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseTabBinding;
import app.menu.MenuPagerAdapter;
import app.model.FragmentTab;
import notice2.NoticeListFragment;
import notice2.NoticeViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationHolderFragment extends Fragment {
    private Context context;

    private BaseTabBinding binding;

    /**
     * Index of the tab selected first; it stays 0 (the first tab) unless the arguments supply
     * TAB_CURRENT_ITEM_POSITION.
     */
    private int tabPosition = 0;
    private List<FragmentTab> tabItems;
    private MenuPagerAdapter pagerAdapter;

    private NoticeViewModel viewModel;

    public NotificationHolderFragment() {
    }

    private void setupViewPager() {
        tabItems = new ArrayList<>();
        FragmentTab notice = new FragmentTab(
                DalveNoApplication.getInstance().getApplicationContext().getResources().getString(R.string.dashboard_menu_notification),
                new NotificationListFragment());
        tabItems.add(notice);

        FragmentTab notification = new FragmentTab(
                DalveNoApplication.getInstance().getApplicationContext().getResources().getString(R.string.notice),
                new NoticeListFragment());
        tabItems.add(notification);

        // The child fragment manager makes the tab fragments children of this fragment, so they
        // are managed with its lifecycle.
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), tabItems);
        binding.viewPager.setAdapter(pagerAdapter);
        // Selecting a tab needs the adapter set just above; a value of 1 opens the
        // NoticeListFragment tab.
        binding.viewPager.setCurrentItem(tabPosition);
        // Linking last builds the tab row from the adapter that is already set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(NoticeViewModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing value opens the first tab.
            tabPosition = arguments.getInt("TAB_CURRENT_ITEM_POSITION");
        }

        setupViewPager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_holder_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
