/*
 * Hosts a pager whose tabs depend on ImsPermissionViewModel flags. Summary, list, per-user and
 * per-SKU pages are added in that order when enabled, and the SKU flag also adds a category page.
 * The binding and view model are created in onCreateView, the tabs are built in onViewCreated once
 * the binding exists, and the binding is dropped in onDestroyView.
 */
package com.dalveno.generic.ui.ims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ImsTabHolderFragmentBinding;
import app.domain.ImsSummaryByCategoryFragment;
import app.domain.ImsPermissionViewModel;
import app.domain.ImsSummaryBySkuFragment;
import app.domain.ImsSummaryFragment;
import app.domain.ImsSummaryByUserFragment;
import app.filter.TabPagerAdapter;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

public class ImsTabHolderFragment extends Fragment {

    private ImsTabHolderFragmentBinding binding;
    private ImsPermissionViewModel viewModel;

    /**
     * TabLayoutMediator calls this for each position; titles come from the names given to
     * addFragment.
     */
    private static void bindTabTitle(
            final TabPagerAdapter adapter,
            @NonNull TabLayout.Tab tab,
            int position) {
        tab.setText(adapter.getPageTitle(position));
    }

    //탭구성
    private void setupTabs() {
        // The order of addition fixes the tab order; with every flag off the pager has no pages.
        final TabPagerAdapter adapter = new TabPagerAdapter(this);
        if (viewModel.isImsSummaryEnabled()) {
            Fragment frag = new ImsSummaryFragment();
            adapter.addFragment(frag, "Target");
        }

        if (viewModel.isImsCreateEnabled()) {
            Fragment frag = new ImsListFragment();
            adapter.addFragment(frag, "LIST");
        }

        if (viewModel.isSrSummaryEnabled()) {
            Fragment frag = new ImsSummaryByUserFragment();
            adapter.addFragment(frag, "User");
        }

        if (viewModel.isSkuSummaryEnabled()) {
            Fragment frag = new ImsSummaryBySkuFragment();
            adapter.addFragment(frag, "SKU");

            Fragment frag2 = new ImsSummaryByCategoryFragment();
            adapter.addFragment(frag2, "Category");
        }
        // 어댑터
        binding.viewPager.setAdapter(adapter);
        // 탭 미디레이터
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, pos) -> bindTabTitle(adapter, tab, pos)).attach();
    }

    //lifecycle
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImsTabHolderFragmentBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(ImsPermissionViewModel.class);

        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar())
                    .setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view isn't held while the fragment instance lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }
}
