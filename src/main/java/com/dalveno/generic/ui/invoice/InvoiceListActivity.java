/*
 * Shows a searchable list of invoices with a count and total-amount header, fetched from one of
 * four sources chosen by the IS_PRIMARY and FOR_DEALER_ORDER extras. onInitHeader reads the
 * extras, initStageBase sets up the filter's default status and date range, and every
 * onDataRefresh calls loadInvoices to pick a source. The two Retrofit sources deliver their
 * results to handler methods in this class, while the dealer task and the retailer-to-dealer
 * loader report back through onResult. Each successful path stores the list in invoices and calls
 * initStageExtra, which rebuilds the adapter and the totals. Row taps open a details screen, the
 * summary link opens a summary screen, and the filter screen returns a new filter that triggers a
 * reload.
 */
package com.dalveno.generic.ui.invoice;

import app.base.FilterListActivity;

import app.exception.EmptyResponseException;

import app.invoice.InvoiceListAdapter;

import app.model.NavDestination;

import app.api.CustomerInvoiceApi;
import app.api.GarvoTecService;

import app.dashboard.filter.CustomerReportFilter;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

import app.permission.OrderStatusFilter;
import permission.ActionPermission;

import app.support.ApiClientFactory;
import app.support.PermissionUtils;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import dealer.invoice.DealerInvoiceListTask;

import retailer.invoice.InvoiceListLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.generic.response.DealerInvoiceListResponseData;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecListResponseData;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Implements ResultListener so that DealerInvoiceListTask and InvoiceListLoader can hand their
 * results to onResult.
 */
public class InvoiceListActivity extends FilterListActivity implements ResultListener {

    private TextView countView;
    private TextView totalAmountView;
    private TextView summaryLink;

    /**
     * Holds whichever list loaded last, of any of the four DTO types. The adapter, updateTotals
     * and openSummary all read it, and it stays null until the first load succeeds.
     */
    private List<? extends OrderBaseDTO> invoices;
    private InvoiceListAdapter adapter;
    /**
     * Together with forDealerOrder, this chooses the data source in loadInvoices and is passed on
     * to the adapter, the details screen, the summary screen and the filter screen.
     */
    private boolean isPrimary = true;
    private boolean forDealerOrder = false;
    /**
     * Read from the TYPE extra and only compared with "INVOICE_WAITING_FOR_DELIVERY" in
     * initStageBase.
     */
    private String invoiceType;
    /**
     * Stays null until initStageBase or onFilterResult creates it. The loaders copy its fields
     * into their search criteria, and it is passed as an extra to the filter and summary screens.
     */
    private CustomerReportFilter filter;

    /**
     * Opens the details view through HomeActivity rather than directly. The NavDestination for the
     * invoice-details destination travels in MIDDLEWARE_BUNDLE with AS_MIDDLEWARE set, and the
     * invoice id is stored both as ORDER_DATA_KEY on the intent and as DETAILS_ID_KEY in the
     * destination bundle.
     */
    private Intent buildDetailsIntent(OrderBaseDTO selectedInvoice) {

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        Bundle bd = new Bundle();
        intent.putExtra("ORDER_DATA_KEY", selectedInvoice.getId());
        bd.putLong("DETAILS_ID_KEY", selectedInvoice.getId());
        NavDestination destination = new NavDestination(R.string.dashboard_order_details, R.drawable.ic_order, R.id.dest_rtm_invoice_details, bd);
        Bundle middlewareExtras = new Bundle();
        middlewareExtras.putBoolean("AS_MIDDLEWARE", true);
        middlewareExtras.putSerializable("MIDDLEWARE_BUNDLE", destination);
        intent.putExtras(middlewareExtras);
        return intent;
    }

    /**
     * A null response, null data or null content raises an exception, and the catch shows its
     * message in an error dialog without touching invoices. An empty list still shows the no-data
     * dialog, and it then replaces the old list, so earlier rows and totals are cleared.
     */
    private void handleCustomerInvoiceList(CustomerInvoiceListResponse response) {
        try {
            this.checkResponse(response);
            CustomerInvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<CustomerInvoiceDTO> customerInvoiceList = data.getContent();
            if (customerInvoiceList == null) {
                throw new EmptyResponseException("Customer Invoice List");
            }
            if (customerInvoiceList.size() == 0) {
                this.showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            this.invoices = customerInvoiceList;
            this.initStageExtra();
        } catch (Exception e) {
            this.showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Handles distributor invoices by the same rules as handleCustomerInvoiceList: a missing
     * response, data or content shows an error dialog, while an empty list shows the no-data
     * dialog and is still stored.
     */
    private void handleGarvoTecList(GarvoTecListResponse response) {
        try {
            this.checkResponse(response);
            GarvoTecListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<GarvoTecDTO> invoiceList = data.getContent();
            if (invoiceList == null) {
                throw new EmptyResponseException("Distributor Invoice List");
            }
            if (invoiceList.size() == 0) {
                this.showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            this.invoices = invoiceList;
            this.initStageExtra();
        } catch (Exception e) {
            this.showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void openSummary() {
        // The list goes to the next screen as Gson JSON in PrefStore under INVOICE_LIST, not as an
        // intent extra. The filter and both mode flags are sent as extras.
        PrefStore.putString(this, "INVOICE_LIST", new Gson().toJson(this.invoices));
        Intent intent = new Intent(this, InvoiceSummaryActivity.class);
        intent.putExtra("SUMMARY_TYPE", 1);
        intent.putExtra("IS_PRIMARY", this.isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", this.forDealerOrder);
        intent.putExtra("FILTER", this.filter);
        this.startActivity(intent);
    }

    private void onSummaryClicked(View view) {
        openSummary();
    }

    /**
     * The first matching branch wins. A primary invoice always opens InvoiceDetailsActivity,
     * whatever permissions the user has. For secondary invoices, the TP-no-discount permission is
     * checked before the old-view permission, and a user with neither gets no reaction to the tap.
     */
    private void openInvoiceDetails(OrderBaseDTO invoice) {
        Intent intent;
        if (isPrimary) {
            intent = new Intent(this, InvoiceDetailsActivity.class);
        } else if (PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_INVOICE_TP_NO_DISCOUNT_VIEW_INVOICE)) {
            // Only a CustomerInvoiceDTO can open through the HomeActivity route, using request
            // code 102. Any other type returns without opening anything, even when the old-view
            // permission would allow it.
            if (invoice instanceof CustomerInvoiceDTO) {
                intent = buildDetailsIntent((CustomerInvoiceDTO) invoice);
                startActivityForResult(intent, 102);
            }
            return;
        } else if (PermissionUtils.hasPermission(this, ActionPermission.SECONDARY_INVOICE_OLD_VIEW_INVOICE)) {
            intent = new Intent(this, InvoiceDetailsActivity.class);
        } else {
            return;
        }
        // Only the InvoiceDetailsActivity branches reach these extras, and they use request code
        // 1005.
        intent.putExtra("IS_PRIMARY", this.isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", this.forDealerOrder);
        intent.putExtra("INVOICE_DETAILS_KEY", invoice);
        this.startActivityForResult(intent, 1005);
    }

    /**
     * Every entry counts toward count, but null entries and null amounts add nothing to the total.
     * For example, amounts 100.0, null and 50.5 give a count of 3 and a total of 150.5. With a
     * null list, both values show zero.
     */
    private void updateTotals() {
        double totalAmount = 0;
        int count = 0;
        if (invoices != null) {
            count = invoices.size();
            for (OrderBaseDTO invoice : invoices) {
                if (invoice != null && invoice.getTotalAmount() != null) {
                    totalAmount += invoice.getTotalAmount();
                }
            }
        }
        this.countView.setText(UiHelper.nullToResourceString(this, count));
        this.totalAmountView.setText(String.format(NumberFormatUtils.formatCurrency(totalAmount), R.string.common_double_tv));
    }

    /**
     * Sets each search field only when the filter has it, so a null filter sends empty criteria
     * and a filter without a market, distributor or customer leaves those ids unset.
     */
    private void loadCustomerInvoices() {
        // API client
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        // search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (this.filter != null) {
            searchCriteria.setInvoiceStatusFilter(this.filter.getName());
            searchCriteria.setFromDate(DateUtils.formatIsoDate(this.filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(this.filter.getEndDate()));
            if (this.filter.getMarket() != null) {
                // The API takes a list of market ids, but the filter holds just one market, so it
                // is wrapped in a single-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
            if (this.filter.getDistributor() != null) {
                searchCriteria.setDistributorId(this.filter.getDistributor().getId());
            }
            if (this.filter.getCustomer() != null) {
                searchCriteria.setCustomerId(this.filter.getCustomer().getId());
            }
        }
        // call
        Call<CustomerInvoiceListResponse> call = apiClient.create(CustomerInvoiceApi.class).listCustomerInvoices(searchCriteria);
        // Progress is shown before the request is enqueued, and each callback path hides it first,
        // so the spinner does not stay up after any outcome.
        showProgress();
        call.enqueue(new Callback<CustomerInvoiceListResponse>() {
            @Override
            public void onResponse(Call<CustomerInvoiceListResponse> call, Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                // On 401 the token is refreshed in the background and the user is told it was
                // updated. The list is not reloaded and stays unchanged until the next refresh.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // When this test fails, the raw body is parsed with Jackson into the same response
                // type and sent to the same handler. A parse failure prints a stack trace and shows
                // an error dialog; progress was already hidden.
                if (response.isSuccessful() || response.body() != null) {
                    // A null body here still ends in the handler's error dialog, because either
                    // checkResponse or the getData call fails inside its try block.
                    handleCustomerInvoiceList(response.body());
                } else {
                    try {
                        // If the error body is missing or is not valid JSON for this type, the
                        // exception lands in the catch and a generic network error dialog appears.
                        String raw = response.errorBody().string();
                        CustomerInvoiceListResponse res = new ObjectMapper().readValue(raw, CustomerInvoiceListResponse.class);
                        handleCustomerInvoiceList(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiHelper.showOkDialog(InvoiceListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerInvoiceListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(InvoiceListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Runs asynchronously. The result comes back through onResult and is matched by
     * DealerInvoiceListTask.taskId.
     */
    private void loadDealerInvoices() {
        DealerInvoiceListTask task = new DealerInvoiceListTask(this, this);
        task.setFilter(this.filter);
        task.execute();
    }

    /**
     * Builds the same criteria as loadCustomerInvoices but calls the distributor endpoint, and it
     * handles responses the same way.
     */
    private void loadDistributorInvoices() {
        // API client
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        // search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (this.filter != null) {
            // The filter name is sent as the invoice status filter.
            searchCriteria.setInvoiceStatusFilter(this.filter.getName());
            searchCriteria.setFromDate(DateUtils.formatIsoDate(this.filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(this.filter.getEndDate()));
            if (this.filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
            if (this.filter.getDistributor() != null) {
                searchCriteria.setDistributorId(this.filter.getDistributor().getId());
            }
            if (this.filter.getCustomer() != null) {
                searchCriteria.setCustomerId(this.filter.getCustomer().getId());
            }
        }
        // call
        Call<GarvoTecListResponse> call = apiClient.create(GarvoTecService.class).listDistributorInvoices(searchCriteria);
        showProgress();
        call.enqueue(new Callback<GarvoTecListResponse>() {
            @Override
            public void onResponse(Call<GarvoTecListResponse> call, Response<GarvoTecListResponse> response) {
                hideProgress();
                // Handles a 401 the same way as the customer path: a silent token refresh and a
                // message, with no reload.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null) {
                    handleGarvoTecList(response.body());
                } else {
                    try {
                        String raw = response.errorBody().string();
                        GarvoTecListResponse res = new ObjectMapper().readValue(raw, GarvoTecListResponse.class);
                        handleGarvoTecList(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UiHelper.showOkDialog(InvoiceListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                    }
                }
            }

            @Override
            public void onFailure(Call<GarvoTecListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(InvoiceListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Chooses the source from the two flags. Dealer mode loads dealer invoices when primary and
     * retailer-to-dealer invoices otherwise. Other modes load distributor invoices when primary
     * and customer invoices otherwise.
     */
    private void loadInvoices() {
        if (this.forDealerOrder) {
            if (this.isPrimary) {
                this.loadDealerInvoices();
            } else {
                this.loadRetailerToDealerInvoices();
            }
            return;
        }
        if (this.isPrimary) {
            this.loadDistributorInvoices();
        } else {
            this.loadCustomerInvoices();
        }
    }

    /**
     * Runs asynchronously. The result comes back through onResult and is matched by
     * InvoiceListLoader.requestCode.
     */
    private void loadRetailerToDealerInvoices() {
        InvoiceListLoader loader = new InvoiceListLoader(this, this);
        loader.setFilter(this.filter);
        loader.load();
    }

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_invoice_list);
    }

    @Override
    protected void onItemSelected(int position) {
        OrderBaseDTO invoice = adapter.getItem(position);
        openInvoiceDetails(invoice);
    }

    @Override
    protected void onQueryChanged(String query) {
        // The adapter is created only once a list arrives, so search text typed before the first
        // successful load is ignored.
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        // A new adapter is built each time over the current invoices, so every load replaces the
        // shown rows as a whole.
        adapter = new InvoiceListAdapter(this, this.isPrimary, this.forDealerOrder, this.invoices);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem all, MenuItem pending) {
        // Only the pending item is made visible. The "all" item is left in whatever state the base
        // class set.
        if (pending != null) {
            pending.setVisible(true);
        }
    }

    @Override
    protected void onFilterClicked() {
        // start activity
        Intent intent = new Intent(this, InvoiceListFilterActivity.class);
        intent.putExtra("IS_PRIMARY", this.isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", this.forDealerOrder);
        // The current filter is passed so the filter screen starts from it. Its answer returns
        // with request code 1001 and comes back through onFilterResult.
        intent.putExtra("FILTER_DETAILS", this.filter);
        this.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onFilterResult(Bundle data) {
        // Null data leaves the filter as it was and does not reload. A result without
        // FILTER_DETAILS resets the filter to a blank one, with no dates or status, and then
        // reloads.
        if (data != null) {
            filter = (CustomerReportFilter) data.getSerializable("FILTER_DETAILS");
            if (filter == null) {
                filter = new CustomerReportFilter();
            }
            onDataRefresh();
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // data
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // These defaults match the field initializers, so missing extras give primary,
            // non-dealer mode.
            isPrimary = b.getBoolean("IS_PRIMARY", true);
            forDealerOrder = b.getBoolean("FOR_DEALER_ORDER", false);
            invoiceType = b.getString("TYPE");
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // on view click listener
        summaryLink.setOnClickListener(this::onSummaryClicked);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Every refresh fetches the list again from the source that matches the current flags and
        // filter.
        this.loadInvoices();
    }

    @Override
    public void onResult(ResultEvent event) {
        try{
            // A null event is ignored. Any event whose request id matches neither source also
            // falls through without effect.
            if(event == null){ return; }
            // dealer invoices
            if (AppUtils.isIntegerEqual(event.getRequestId(), DealerInvoiceListTask.taskId)) {
                // An error result throws a bare exception that the outer catch only logs. Unlike
                // the Retrofit paths, the user sees no dialog and the old list stays.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                DealerInvoiceListResponseData responseData = (DealerInvoiceListResponseData) event.getData();
                if (responseData == null) {
                    throw new EmptyResponseException("Data");
                }
                List<DealerInvoiceDTO> dealerInvoiceList = responseData.getContent();
                if (dealerInvoiceList == null) {
                    throw new EmptyResponseException("Dealer Invoice List");
                }
                if (dealerInvoiceList.size() == 0) {
                    this.showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
                }
                this.invoices = dealerInvoiceList;
                this.initStageExtra();
            }
            // retailer to dealer invoices
            else if (AppUtils.isIntegerEqual(event.getRequestId(), InvoiceListLoader.requestCode)) {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                RetailerToDealerInvoiceListResponseData responseData = (RetailerToDealerInvoiceListResponseData) event.getData();
                if (responseData == null) {
                    throw new EmptyResponseException("Data");
                }
                List<RetailerToDealerInvoiceDTO> garvoTecList = responseData.getContent();
                if (garvoTecList == null) {
                    throw new EmptyResponseException("Retailer To Dealer Invoice List");
                }
                if (garvoTecList.size() == 0) {
                    this.showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
                }
                this.invoices = garvoTecList;
                this.initStageExtra();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        if (this.filter == null) {
            this.filter = new CustomerReportFilter();
        }
        String statusFilter = null;
        Calendar startDate = Calendar.getInstance();
        int addDayCount = -14;
        if (AppUtils.equalsIgnoreCase(this.invoiceType, "INVOICE_WAITING_FOR_DELIVERY")) {
            statusFilter = OrderStatusFilter.CREATED_AND_PARTIALLY_DELIVERED.name();
            addDayCount = -7;
        }
        this.filter.setName(statusFilter);
        // Only the date moves back, so the start keeps the current time of day. For example, a
        // call on the 20th at 10:30 gives a start on the 6th at 10:30, or on the 13th for the
        // waiting-for-delivery type.
        startDate.add(Calendar.DATE, addDayCount);
        this.filter.setStartDate(startDate);
        this.filter.setEndDate(Calendar.getInstance());
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // These views must exist before onInitData wires the click listener and before
        // updateTotals writes to them.
        this.countView = findViewById(R.id.tv_count);
        this.totalAmountView = findViewById(R.id.tv_total_amount);
        this.summaryLink = findViewById(R.id.tv_view_summary);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // The list and totals are rebuilt every time a new list is stored.
        this.loadData();
        // Runs after loadData, so the header totals always come from the same list the new adapter
        // shows.
        this.updateTotals();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
