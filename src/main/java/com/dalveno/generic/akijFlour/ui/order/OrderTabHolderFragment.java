/*
 * Hosts a tab pager of up to two order pages, a summary and an order list, whose presence and
 * order come from a fragment-scoped OrderTabViewModel. onCreateView builds the binding and view
 * model and swaps the action bar's up icon. onViewCreated then copies the fragment arguments into
 * the view model and builds the tabs from it, so the arguments must be read first.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.OrderTabHolderFragmentBinding;
import app.filter.TabPagerAdapter;
import app.order.OrderSummaryFragment;
import app.order.OrderTabViewModel;

import java.util.Objects;

public class OrderTabHolderFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; it is null outside that window.
     */
    private OrderTabHolderFragmentBinding binding;
    private OrderTabViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrderTabHolderFragmentBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(OrderTabViewModel.class);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Assumes the host is an AppCompatActivity with a support action bar; otherwise the
            // cast or requireNonNull throws.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupViewPager, which reads the primary flag and tab visibility from the
        // view model.
        readArguments();
        setupViewPager();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys give false for the booleans and null for the order type; with no bundle
            // at all the view model keeps its own values.
            viewModel.setPrimaryOrder(bundle.getBoolean("IS_PRIMARY_ORDER"));
            viewModel.setOrderType(bundle.getString("ORDER_TYPE"));
            viewModel.setFromDashboard(bundle.getBoolean("IS_FROM_DASHBOARD"));
        }
    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        Fragment fragment1 = null;
        Fragment fragment2 = null;
        String title1 = "";
        String title2 = "";

        // Primary orders show the summary tab first, other orders show the order list first
        if (viewModel.isPrimaryOrder()) {
            if (viewModel.shouldShowSummary()) {
                fragment1 = new OrderSummaryFragment();
                title1 = "Summary";
            }
            if (viewModel.shouldShowOrderList()) {
                fragment2 = new OrderListFragment(viewModel.getListType(), viewModel.getApproveStatus());
                title2 = "Order";
            }
        } else {
            if (viewModel.shouldShowOrderList()) {
                fragment1 = new OrderListFragment(viewModel.getListType(), viewModel.getApproveStatus());
                title1 = "Order";
            }
            if (viewModel.shouldShowSummary()) {
                fragment2 = new OrderSummaryFragment();
                title2 = "Summary";
            }
        }

        // A tab exists only for a created fragment, so positions close up: a primary order with
        // the summary hidden gets "Order" at position 0, and with both hidden the pager has no
        // tabs.
        if (fragment1 != null) {
            adapter.addFragment(fragment1, title1);
        }
        if (fragment2 != null) {
            adapter.addFragment(fragment2, title2);
        }

        binding.viewPager.setAdapter(adapter);
        // The mediator asks setTabTitle for each position, so tab labels always follow the titles
        // registered with addFragment.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> setTabTitle(adapter, tab, position)).attach();
    }

    private static void setTabTitle(TabPagerAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getPageTitle(position));
    }

}
