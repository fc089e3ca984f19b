package com.dalveno.generic.ui.payment;

import app.api.CustomerPaymentApi;
import app.api.DistributorPaymentService;
import app.base.FilterListActivity;
import app.dashboard.filter.DealerReportFilter;
import app.exception.EmptyResponseException;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.payment.DealerPaymentListTask;
import app.payment2.PaymentAdapter;
import app.permission.ApprovalStatus;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.CustomerPaymentListResponse;
import com.dalveno.generic.response.CustomerPaymentListResponseData;
import com.dalveno.generic.response.DealerPaymentListResponseData;
import com.dalveno.generic.response.DistributorPaymentListResponse;
import com.dalveno.generic.response.DistributorPaymentListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Lists distributor payments (IS_PRIMARY), dealer payments (IS_PRIMARY and FOR_DEALER_ORDER) or
 * customer payments (neither). PAYMENT_TYPE "PENDING_PAYMENT_HISTORY" starts with the pending
 * status; a DISTRIBUTOR_DETAILS_KEY extra narrows the list to that distributor. A row opens
 * PaymentDetailsActivity, whose refresh command reloads the list.
 */
public class PaymentListActivity extends FilterListActivity implements ResultListener {
    private boolean isPrimary;
    private boolean forDealerOrder;
    private String paymentType;
    private DistributorDTO distributor;
    private DealerReportFilter filter;
    private List<? extends PaymentDTO> payments;
    private PaymentAdapter adapter;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_payment_list);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            forDealerOrder = extras.getBoolean("FOR_DEALER_ORDER", false);
            paymentType = extras.getString("PAYMENT_TYPE");
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // The last 15 days, all statuses unless opened from the pending list. The filter screen
        // hides the customer row for distributor and dealer payments and shows the dealer row for
        // dealer payments only.
        filter = new DealerReportFilter();
        Calendar fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DAY_OF_MONTH, -15);
        filter.setStartDate(fromDate);
        filter.setEndDate(Calendar.getInstance());
        filter.setName(AppUtils.isEqual(paymentType, "PENDING_PAYMENT_HISTORY")
                ? ApprovalStatus.PENDING.getName() : ApprovalStatus.ALL.getName());
        filter.setArchived(isPrimary);
        filter.setActive(forDealerOrder);
        filter.setDistributor(distributor);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (isPrimary && forDealerOrder) {
            DealerPaymentListTask task = new DealerPaymentListTask(this, this);
            task.setFilter(filter);
            task.load();
        } else if (isPrimary) {
            fetchDistributorPayments();
        } else {
            fetchCustomerPayments();
        }
    }

    @Override
    protected void loadData() {
        adapter = new PaymentAdapter(this, payments);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(this, PaymentDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("PAYMENT_DETAILS_KEY", adapter.getItem(position));
        startActivityForResult(intent, 1009);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem) {
    }

    @Override
    protected void onFilterClicked() {
        Intent intent = new Intent(this, PaymentListFilterActivity.class);
        intent.putExtra("FILTER_DETAILS", filter);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onFilterResult(Bundle bundle) {
        if (bundle != null) {
            DealerReportFilter result = (DealerReportFilter) bundle.getSerializable("FILTER_DETAILS");
            if (result != null) {
                filter = result;
            }
            onDataRefresh();
        }
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(result.getRequestId(), DealerPaymentListTask.requestTag)
                && result.getData() instanceof DealerPaymentListResponseData) {
            payments = ((DealerPaymentListResponseData) result.getData()).getContent();
            loadData();
        }
    }

    private SearchCriteriaDTO buildCriteria() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (filter != null) {
            criteria.setApproveFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            if (filter.getDistributor() != null) {
                criteria.setDistributorId(filter.getDistributor().getId());
            }
            if (filter.getCustomer() != null) {
                criteria.setCustomerId(filter.getCustomer().getId());
            }
            if (filter.getMarket() != null) {
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        return criteria;
    }

    private void fetchDistributorPayments() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        Call<DistributorPaymentListResponse> apiCall =
                apiClient.create(DistributorPaymentService.class).listDistributorPayments(buildCriteria());
        showProgress();
        apiCall.enqueue(new Callback<DistributorPaymentListResponse>() {
            @Override
            public void onResponse(Call<DistributorPaymentListResponse> call, Response<DistributorPaymentListResponse> response) {
                hideProgress();
                if (isTokenExpired(response)) {
                    return;
                }
                try {
                    checkResponse(response.body());
                    DistributorPaymentListResponseData data = response.body().getData();
                    if (data == null || data.getContent() == null) {
                        throw new EmptyResponseException("Data");
                    }
                    payments = data.getContent();
                    loadData();
                } catch (Exception ex) {
                    showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorPaymentListResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void fetchCustomerPayments() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        Call<CustomerPaymentListResponse> apiCall =
                apiClient.create(CustomerPaymentApi.class).listCustomerPayments(buildCriteria());
        showProgress();
        apiCall.enqueue(new Callback<CustomerPaymentListResponse>() {
            @Override
            public void onResponse(Call<CustomerPaymentListResponse> call, Response<CustomerPaymentListResponse> response) {
                hideProgress();
                if (isTokenExpired(response)) {
                    return;
                }
                try {
                    checkResponse(response.body());
                    CustomerPaymentListResponseData data = response.body().getData();
                    if (data == null || data.getContent() == null) {
                        throw new EmptyResponseException("Data");
                    }
                    payments = data.getContent();
                    loadData();
                } catch (Exception ex) {
                    showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CustomerPaymentListResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * On a 401 the token is refreshed and a message asks the user to refresh again.
     */
    private boolean isTokenExpired(Response<? extends BaseResponse> response) {
        if (response.code() == 401) {
            try {
                TokenRefresher.refreshSilently(this);
                showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
            } catch (Exception ex) {
                ex.printStackTrace();
                showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
            }
            return true;
        }
        return false;
    }
}
