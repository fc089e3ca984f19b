package app.orderdelivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.TabPagerBaseBinding;
import app.filter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Hosts the order-versus-delivery report tabs: by market, by SKU and by brand. Each tab keeps its
 * rows in a view model of this fragment, its parent.
 */
public class OrderVsDeliveryTabHolderFragment extends Fragment {

    private TabPagerBaseBinding binding;

    private void setupTabs() {
        final TabPagerAdapter adapter = new TabPagerAdapter(this);
        adapter.addFragment(new OrderVsDeliveryByUserFragment(), "Market");
        adapter.addFragment(new OrderVsDeliveryBySkuFragment(), "SKU");
        adapter.addFragment(new OrderVsDeliveryByBrandFragment(), "Brand");
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(adapter.getPageTitle(position))).attach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabPagerBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }
}
