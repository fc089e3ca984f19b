package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponseData;
import com.dalveno.generic.response.DistributorDeliveryListResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.api.CustomerDeliveryApi;
import app.api.DistributorDeliveryService;
import app.base.ListSearchActivity;
import app.challan.DeliveryChallanAdapter;
import app.dashboard.filter.ReportFilter;
import app.exception.EmptyResponseException;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.retailer.DeliveryListLoader;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import delivery.DealerDeliveryListLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists the delivery challans of one kind, picked by IS_PRIMARY and FOR_DEALER_ORDER as in the
 * details screen: dealer (both), retailer to dealer (dealer only), distributor (primary only) or
 * customer (neither). A tap opens DeliveryDetailsActivity.
 */
public class DeliveryListActivity extends ListSearchActivity implements ResultListener {

    private boolean isPrimary;
    private boolean forDealerOrder;
    private ReportFilter filter;
    private List<? extends DeliveryChallanDTO> deliveries;
    private DeliveryChallanAdapter adapter;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_delivery_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // The default window is the last 14 days up to now, as in the invoice list.
        filter = new ReportFilter();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -14);
        filter.setStartDate(startDate);
        filter.setEndDate(Calendar.getInstance());
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        loadDeliveries();
    }

    private void loadDeliveries() {
        if (forDealerOrder) {
            if (isPrimary) {
                DealerDeliveryListLoader loader = new DealerDeliveryListLoader(this, this);
                loader.setFilter(filter);
                loader.loadData();
            } else {
                DeliveryListLoader loader = new DeliveryListLoader(this, this);
                loader.setFilter(filter);
                loader.load();
            }
        } else if (isPrimary) {
            loadDistributorDeliveries();
        } else {
            loadCustomerDeliveries();
        }
    }

    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setDeliveryStatus(filter.getName());
        criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
        criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
        if (filter.getMarket() != null) {
            criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        return criteria;
    }

    private void loadCustomerDeliveries() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        Call<CustomerDeliveryListResponse> call = apiClient.create(CustomerDeliveryApi.class).listCustomerDeliveries(buildCriteria());
        showProgress();
        call.enqueue(new Callback<CustomerDeliveryListResponse>() {
            @Override
            public void onResponse(Call<CustomerDeliveryListResponse> call, Response<CustomerDeliveryListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refreshSilently(DeliveryListActivity.this);
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                try {
                    checkResponse(response.body());
                    CustomerDeliveryListResponseData data = response.body().getData();
                    if (data == null || data.getContent() == null) {
                        throw new EmptyResponseException("Data");
                    }
                    showDeliveries(data.getContent());
                } catch (Exception e) {
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CustomerDeliveryListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(DeliveryListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void loadDistributorDeliveries() {
        Retrofit apiClient = ApiClientFactory.createApi(this);
        Call<DistributorDeliveryListResponse> call = apiClient.create(DistributorDeliveryService.class).searchDeliveries(buildCriteria());
        showProgress();
        call.enqueue(new Callback<DistributorDeliveryListResponse>() {
            @Override
            public void onResponse(Call<DistributorDeliveryListResponse> call, Response<DistributorDeliveryListResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    TokenRefresher.refreshSilently(DeliveryListActivity.this);
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    return;
                }
                try {
                    checkResponse(response.body());
                    DistributorDeliveryListResponseData data = response.body().getData();
                    if (data == null || data.getContent() == null) {
                        throw new EmptyResponseException("Data");
                    }
                    showDeliveries(data.getContent());
                } catch (Exception e) {
                    showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorDeliveryListResponse> call, Throwable t) {
                hideProgress();
                UiHelper.showOkDialog(DeliveryListActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    private void showDeliveries(List<? extends DeliveryChallanDTO> list) {
        deliveries = list;
        if (AppUtils.isEmpty(list)) {
            showResourceMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
        }
        loadData();
    }

    @Override
    protected void loadData() {
        adapter = new DeliveryChallanAdapter(this, deliveries);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        if (adapter == null) return;
        Intent intent = new Intent(this, DeliveryDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("DELIVERY_DETAILS_KEY", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), DealerDeliveryListLoader.requestId)
                    || AppUtils.isIntegerEqual(event.getRequestId(), DeliveryListLoader.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                showDeliveries((List<? extends DeliveryChallanDTO>) event.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
