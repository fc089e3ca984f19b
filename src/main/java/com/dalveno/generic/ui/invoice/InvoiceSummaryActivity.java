package com.dalveno.generic.ui.invoice;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;

import java.util.List;

import app.base.ToolbarActivity;
import app.binding.InvoiceSummaryBinding;
import app.dashboard.filter.CustomerReportFilter;
import app.invoice.InvoiceSummaryViewModel;
import app.invoice2.InvoiceProductSummaryLoader;
import app.menu.MenuPagerAdapter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;

/**
 * Invoice summary in tabs (by product, then by customer, dealer or distributor). The invoices are
 * the list InvoiceListActivity stored under "INVOICE_LIST"; the product tab is filled from the
 * server's product summary for the same filter. IS_PRIMARY and FOR_DEALER_ORDER pick the kind:
 * the view model's dealerMode follows IS_PRIMARY and its retailerMode FOR_DEALER_ORDER.
 */
public class InvoiceSummaryActivity extends ToolbarActivity implements ResultListener {

    private InvoiceSummaryBinding binding;
    private InvoiceSummaryViewModel viewModel;

    private int summaryType = 1;
    private boolean isPrimary;
    private boolean forDealerOrder;
    private CustomerReportFilter filter;

    @Override
    protected void setupContent() {
        binding = InvoiceSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
        viewModel = new ViewModelProvider(this).get(InvoiceSummaryViewModel.class);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            summaryType = bundle.getInt("SUMMARY_TYPE", 1);
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            filter = (CustomerReportFilter) bundle.getSerializable("FILTER");
        }
        // The report type must be set before the mode setters, which rebuild the tabs.
        viewModel.setReportType(summaryType);
        viewModel.setRepository(filter);
        viewModel.setRetailerMode(forDealerOrder);
        viewModel.setDealerMode(isPrimary);
        viewModel.loadInvoices();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        binding.pager.setAdapter(new MenuPagerAdapter(getSupportFragmentManager(), viewModel.getTabs()));
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (viewModel.isProductSummaryEnabled()) {
            InvoiceProductSummaryLoader loader = new InvoiceProductSummaryLoader(this, this);
            loader.setFilter(filter);
            loader.load(isPrimary, forDealerOrder);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), InvoiceProductSummaryLoader.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                viewModel.loadProductSummaries((List<OrderedProductSummaryDTO>) event.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
