package com.dalveno.generic.ui.order;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.binding.ActivityOrderSummaryBinding;
import app.dashboard.filter.SalesFilter;
import app.menu.MenuPagerAdapter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order3.OrderSummaryViewModel;
import app.order4.OrderProductSummaryTask;
import app.order4.RetailerOrderByBrandTask;
import app.order4.RetailerOrderByCollectorTask;
import app.order4.RetailerOrderByProductLoader;
import app.order4.RetailerOrderByRetailerLoader;
import app.util2.AppUtils;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.RetailerOrderByBrandDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;

import java.util.List;

import order2.FenroBexListLoader;
import primaryorder.PrimaryOrderListPresenter;

/**
 * Order summary in tabs (by customer, product, distributor, dealer, collector...). The tabs and
 * their data come from OrderSummaryViewModel, which the tab fragments share through this activity.
 * TYPE 1 summarizes saved orders, TYPE 2 the list handed over by the order list under
 * "ORDER_LIST", TYPE 3 the server summary opened from the dashboard.
 */
public class OrderSummaryActivity extends ToolbarActivity implements ResultListener {

    private ActivityOrderSummaryBinding binding;
    private OrderSummaryViewModel viewModel;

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
        // The server summaries need a filter; without one they cover every order.
        if (filter == null) filter = new SalesFilter();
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
        viewModel = new ViewModelProvider(this).get(OrderSummaryViewModel.class);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        binding.viewPager.setAdapter(new MenuPagerAdapter(getSupportFragmentManager(), viewModel.getTabs()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // The user, product, brand and retailer tabs of the secondary server summary (TYPE 2 and 3) show these lists.
        if (type != 1 && !isPrimary && viewModel.isDashOrderCard()) {
            new RetailerOrderByCollectorTask(this, this).loadRetailerOrderByCollector(filter);
            new RetailerOrderByProductLoader(this, this).load(filter);
            new RetailerOrderByRetailerLoader(this, this).load(filter);
            new RetailerOrderByBrandTask(this, this).loadRetailerOrderByBrand(filter);
        }
        // The ordered-product tab of the server summary shows the ordered products of its own orders.
        if (type != 1 && viewModel.isOrderedProductSummary()) {
            OrderProductSummaryTask task = new OrderProductSummaryTask(this, this);
            task.setFilter(filter);
            task.loadProductSummary(isPrimary, forDealerOrder);
        }
        // The party tabs of the server summary (TYPE 3) summarize the filtered orders.
        if (type == 3 && !forDealerOrder) {
            if (isPrimary) {
                PrimaryOrderListPresenter presenter = new PrimaryOrderListPresenter(this, this);
                presenter.setFilter(filter);
                presenter.loadData();
            } else {
                FenroBexListLoader loader = new FenroBexListLoader(this, this);
                loader.setFilter(filter);
                loader.load();
            }
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null || event.getData() instanceof ErrorInfo) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), RetailerOrderByProductLoader.loaderId)) {
            viewModel.setRetailerOrdersByProduct((List<RetailerOrderByProductDto>) event.getData());
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), RetailerOrderByRetailerLoader.loaderId)) {
            viewModel.setRetailerOrdersByRetailer((List<RetailerOrderByRetailerDto>) event.getData());
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), RetailerOrderByBrandTask.requestId)) {
            viewModel.setRetailerOrdersByBrand((List<RetailerOrderByBrandDto>) event.getData());
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), RetailerOrderByCollectorTask.requestId)) {
            viewModel.setRetailerOrdersByCollector((List<RetailerOrderByCollectorDto>) event.getData());
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), OrderProductSummaryTask.requestId)) {
            viewModel.summarizeProducts((List<OrderedProductSummaryDTO>) event.getData());
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), PrimaryOrderListPresenter.requestCode)
                || AppUtils.isIntegerEqual(event.getRequestId(), FenroBexListLoader.requestCode)) {
            viewModel.setOrderList((List<OrderBaseDTO>) event.getData());
        }
    }
}
