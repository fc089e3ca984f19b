/*
 * Lists distributor (primary) or customer return records, or returned-product serial entries when
 * the user has the matching by-serial view permission. initStageBase picks serialMode and seeds a
 * default filter from the values onInitHeader reads from the extras. onDataRefresh then either
 * starts a serial task that answers through onResult, or posts a search to the matching return
 * API. Each path stores its list and calls loadData, which rebuilds the adapter from both lists.
 * The filter goes to ReturnListFilterActivity and comes back through onFilterResult, which
 * refreshes the data. Tapping a row opens ReturnDetailsActivity with that row's DTO.
 */
package com.dalveno.generic.ui.productReturn;

import app.base.FilterListActivity;
import app.exception.EmptyResponseException;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.api.CustomerReturnApi;
import app.api.DistributorReturnApi;
import app.dashboard.filter.CustomerSearch;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.dallevik.DalleVikListTask;
import app.returns.ReturnListAdapter;
import app.support.ApiClientFactory;
import app.support.PermissionUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerReturnListResponse;
import com.dalveno.generic.response.CustomerReturnListResponseData;
import com.dalveno.generic.response.DistributorReturnListResponse;
import com.dalveno.generic.response.DistributorReturnListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import static returns.DalleVikListTask.taskId;

public class ReturnListActivity extends FilterListActivity implements ResultListener {
    /**
     * The "PENDING_RETURN_LIST" value selects the pending, 7-day default in initStageBase; any
     * other value, including null, selects the 14-day default.
     */
    private String type;
    /**
     * True for distributor returns and false for customer returns; it picks the API, the serial
     * task and the permission checked.
     */
    private boolean isPrimary;
    private CustomerSearch filter;
    /**
     * Holds either CustomerReturnDTO or DistributorReturnDTO entries, depending on isPrimary.
     */
    private List<? extends ReturnDTO> returns;
    private List<DalleVikDTO> returnedProducts;
    private ReturnListAdapter adapter;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Decides what the adapter shows and how onItemSelected casts its items.
     */
    private boolean serialMode;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_return_list);
    }

    @Override
    protected void onItemSelected(int position) {
        // In serial mode the adapter holds DalleVikDTO items, otherwise ReturnDTO items.
        // The cast must match the mode or it throws ClassCastException.
        Intent intent = new Intent(this, ReturnDetailsActivity.class);
        // The details screen also receives isPrimary, so it knows which kind of DTO it gets; 1009
        // is the request code.
        intent.putExtra("IS_PRIMARY", isPrimary);
        final Serializable dto = serialMode
                ? (DalleVikDTO) adapter.getItem(position)
                : (ReturnDTO) adapter.getItem(position);
        intent.putExtra("RETURN_DETAILS_KEY", dto);
        startActivityForResult(intent, 1009);
    }

    @Override
    protected void onQueryChanged(String query) {
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @Override
    protected void loadData() {
        // A new adapter is built on every call from both lists. Either list may still be null, for
        // example when initStageExtra calls this before any fetch finishes.
        adapter = new ReturnListAdapter(this, isPrimary, returns, returnedProducts);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupFilterMenu(MenuItem menuList, MenuItem menuSerials) {
        if (menuSerials != null) {
            // The serial menu entry is hidden here whether or not serialMode is on.
            menuSerials.setVisible(false);
        }
    }

    @Override
    protected void onFilterClicked() {
        Intent intent = new Intent(this, ReturnListFilterActivity.class);
        // The current filter is sent out and read back under the same "FILTER_DETAILS" key in
        // onFilterResult.
        intent.putExtra("FILTER_DETAILS", filter);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onFilterResult(Bundle bundle) {
        if (bundle != null) {
            // A missing filter is replaced by an empty CustomerSearch, which carries none of the
            // distributor, customer or dates set in initStageBase.
            filter = (CustomerSearch) bundle.getSerializable("FILTER_DETAILS");
            if (filter == null) {
                filter = new CustomerSearch();
            }
            onDataRefresh();
        }
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without the extra, this defaults to customer returns.
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            type = extras.getString("TYPE");
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
        }
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (serialMode) {
            showSerialFilterDialog();
        } else {
            fetchReturns();
        }
    }

    private void showSerialFilterDialog() {
        // Distributor and customer returns use different task classes. Both report back through
        // onResult.
        if (isPrimary) {
            // The distributor task is started with execute() and the customer task with
            // loadData().
            DalleVikListTask task = new DalleVikListTask(this, this);
            task.setFilter(filter);
            task.execute();
        } else {
            returns.DalleVikListTask task = new returns.DalleVikListTask(this, this);
            task.setFilter(filter);
            task.loadData();
        }
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        // A result is accepted when its request id matches either task class; taskId is the static
        // id of returns.DalleVikListTask.
        if (AppUtils.isIntegerEqual(DalleVikListTask.requestId, result.getRequestId())
                || AppUtils.isIntegerEqual(taskId, result.getRequestId())) {
            try {
                // The cast checks only that the data is a List, not its element types; any
                // exception is logged and the list is left unchanged.
                List<DalleVikDTO> dtoList = (List<DalleVikDTO>) result.getData();
                returnedProducts = dtoList;
                loadData();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void fetchReturns() {
        if (isPrimary) {
            fetchDistributorReturns();
        } else {
            fetchCustomerReturns();
        }
    }

    /**
     * checkResponse runs first, then missing data or content raise EmptyResponseException. Every
     * failure is shown in an error dialog, and only on success are the returns replaced and the
     * adapter rebuilt.
     */
    private void onCustomerReturnsLoaded(CustomerReturnListResponse response) {
        try {
            checkResponse(response);
            CustomerReturnListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<CustomerReturnDTO> dtoList = data.getContent();
            if (dtoList == null) {
                throw new EmptyResponseException("Customer Return List");
            }
            returns = dtoList;
            loadData();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Builds the search criteria from the filter: code becomes the return-status filter and name
     * the approval filter, with both dates formatted as ISO dates. A null filter sends empty
     * criteria. The call runs asynchronously behind a progress indicator.
     */
    private void fetchCustomerReturns() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (filter != null) {
            criteria.setReturnStatusFilter(filter.getCode());
            criteria.setApproveFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
        }
        Call<CustomerReturnListResponse> apiCall = apiClient.create(CustomerReturnApi.class)
                .listCustomerReturns(criteria);
        showProgress();
        apiCall.enqueue(new Callback<CustomerReturnListResponse>() {
            @Override
            public void onResponse(Call<CustomerReturnListResponse> call, Response<CustomerReturnListResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and a message is shown, but the list is not
                // reloaded; another refresh is needed.
                if (response.code() == 401) { // 401: UNAUTHORIZED
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                // Any parsed body is handled, even one that came with a non-success code.
                if (response.isSuccessful() || response.body() != null) {
                    onCustomerReturnsLoaded(response.body());
                } else {
                    // Otherwise the error body is parsed as the same response type, so the server
                    // payload goes through the same handling. A parse failure is logged and
                    // shown in an error dialog.
                    try {
                        final String json = response.errorBody().string();
                        final ObjectMapper mapper = new ObjectMapper();
                        CustomerReturnListResponse resp = mapper.readValue(json, CustomerReturnListResponse.class);
                        onCustomerReturnsLoaded(resp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerReturnListResponse> call, Throwable t) {
                hideProgress();
                // A network or conversion failure shows the throwable's message; the list stays as
                // it was.
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Same checks as for customer returns, applied to the distributor response type.
     */
    private void onDistributorReturnsLoaded(DistributorReturnListResponse response) {
        try {
            checkResponse(response);
            DistributorReturnListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            List<DistributorReturnDTO> dtoList = data.getContent();
            if (dtoList == null) {
                throw new EmptyResponseException("Distributor Return List");
            }
            returns = dtoList;
            loadData();
        } catch (Exception ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Builds the same criteria as fetchCustomerReturns, but calls the distributor return API.
     */
    private void fetchDistributorReturns() {
        Retrofit apiClient = ApiClientFactory.createApiWithDefaults(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (filter != null) {
            criteria.setReturnStatusFilter(filter.getCode());
            criteria.setApproveFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
        }
        Call<DistributorReturnListResponse> apiCall = apiClient.create(DistributorReturnApi.class).listDistributorReturns(criteria);
        showProgress();
        apiCall.enqueue(new Callback<DistributorReturnListResponse>() {
            @Override
            public void onResponse(Call<DistributorReturnListResponse> call, Response<DistributorReturnListResponse> response) {
                hideProgress();
                // As for customer returns, a 401 refreshes the token and stops without reloading.
                if (response.code() == 401) { // 401: UNAUTHORIZED
                    try {
                        TokenRefresher.refreshSilently(activity);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null) {
                    onDistributorReturnsLoaded(response.body());
                } else {
                    // Otherwise the error body is parsed as the same response type, so the server
                    // payload goes through the same handling. A parse failure is logged and
                    // shown in an error dialog.
                    try {
                        final String json = response.errorBody().string();
                        final ObjectMapper mapper = new ObjectMapper();
                        DistributorReturnListResponse resp = mapper.readValue(json, DistributorReturnListResponse.class);
                        onDistributorReturnsLoaded(resp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorReturnListResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        // The by-serial view permission for the current side decides whether serial entries or
        // return records are loaded.
        serialMode = PermissionUtils.hasPermission(this, isPrimary
                ? ActionPermission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL
                : ActionPermission.VIEW_CUSTOMER_RETURN_BY_SERIAL);
        if (filter == null) {
            filter = new CustomerSearch();
        }
        final int daysBefore;
        final String status;
        // Worked example: for type "PENDING_RETURN_LIST" the approval name is PENDING and the
        // start date is 7 days before now. Any other type leaves the status null and starts 14
        // days back. The end date is now in both cases.
        if (AppUtils.equalsText(type, "PENDING_RETURN_LIST")) {
            status = ApprovalStatus.PENDING.getName();
            daysBefore = -7;
        } else {
            status = null;
            daysBefore = -14;
        }
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, daysBefore);
        filter.setDistributor(distributor);
        filter.setCustomer(customer);
        // The approval status lives in the filter's name field, the same field
        // ReturnListFilterActivity writes from its approval spinner.
        filter.setName(status);
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Shows an adapter right away from whatever lists are already held.
        loadData();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
