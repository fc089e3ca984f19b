package com.dalveno.generic.ui.targetAndAchievement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;

import app.binding.BaseTabPagerBinding;
import app.menu.MenuPagerAdapter;
import app.sales.target.TargetFilterDialogFragment;
import app.sales.target.TargetTypeFilterViewModel;

/**
 * Hosts one tab per target scope (market, market aggregate, distributor) that the user may view
 * for the target type the menu entry passes in TARGET_AND_ACHIEVEMENT_TYPE: 1 sales, 2 product,
 * 3 product line. The filter applies to every tab.
 */
public class TargetAndAchievementHolderFragment extends Fragment {

    private Context context;
    private BaseTabPagerBinding binding;
    private TargetTypeFilterViewModel viewModel;

    private void setupViewPager() {
        MenuPagerAdapter pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), viewModel.getItems());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TargetTypeFilterViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            viewModel.setType(arguments.getInt("TARGET_AND_ACHIEVEMENT_TYPE", 0));
        }
        if (viewModel.getItems() == null) viewModel.buildItems(context);
        setupViewPager();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_tab_holder_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.filter_and_search_menu, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            TargetFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
