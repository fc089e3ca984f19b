package com.dalveno.generic.ui.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.binding.ActivityOrderSummaryBinding;
import app.dashboard.filter.SalesFilter;
import app.menu.MenuPagerAdapter;
import app.order3.OrderViewModel2;

/**
 * Order summary in tabs (by customer, product, distributor, dealer, collector...). The tabs and
 * their data come from OrderViewModel2, which the tab fragments share through this activity.
 * TYPE 1 summarizes saved orders, TYPE 2 the list handed over by the order list under
 * "ORDER_LIST", TYPE 3 the server summary opened from the dashboard.
 */
public class OrderSummaryActivity extends ToolbarActivity {

    private ActivityOrderSummaryBinding binding;
    private OrderViewModel2 viewModel;

    private int type = 1;
    private boolean isPrimary;
    private boolean forDealerOrder;
    private boolean mergedRetailerOrder;
    private SalesFilter filter;

    @Override
    protected void setupContent() {
        binding = ActivityOrderSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 1);
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            mergedRetailerOrder = bundle.getBoolean("MERGED_RETAILER_ORDER", false);
            filter = (SalesFilter) bundle.getSerializable("FILTER");
        }
        // The order type must be set before the setters that rebuild the tabs.
        viewModel.setOrderType(type);
        viewModel.setFilter(filter);
        viewModel.setCombined(mergedRetailerOrder);
        viewModel.setDealerMode(forDealerOrder);
        viewModel.setPrimary(isPrimary);
        if (type == 2) {
            viewModel.loadCachedOrders();
        }
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
        viewModel = new ViewModelProvider(this).get(OrderViewModel2.class);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        binding.viewPager.setAdapter(new MenuPagerAdapter(getSupportFragmentManager(), viewModel.getTabs()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
