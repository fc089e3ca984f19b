/*
 * Loads the retailer-order-by-brand report for a sales filter and passes the list to the listener.
 * loadRetailerOrderByBrand maps each filter field to a query argument, null when that field is
 * missing, and enqueues the report call. onBrandResponse checks the reply and emits either the
 * content list or an ErrorInfo. Nothing is stored between calls.
 */
package app.order4;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.RetailerOrderByBrandDto;
import com.dalveno.generic.response.RetailerOrderByBrandResponse;
import com.dalveno.generic.response.RetailerOrderByBrandResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.RetailerOrderReportApi;

import java.util.Collections;
import java.util.List;

import app.dashboard.filter.SalesFilter;

import app.util2.DateUtils;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class RetailerOrderByBrandTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = RetailerOrderByBrandTask.class.getName().hashCode();

    public RetailerOrderByBrandTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only a null data block or null content counts as empty, and an empty list is passed on as a
     * result. If any check fails, a dialog is shown before the ErrorInfo is sent.
     */
    private void onBrandResponse(RetailerOrderByBrandResponse response) {
        try {
            validateResponse(response);
            RetailerOrderByBrandResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<RetailerOrderByBrandDto> orderList = data.getContent();
            if (orderList == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(orderList, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void loadRetailerOrderByBrand(SalesFilter filter) {
        // A filter is required. Without one, no request is made and the listener is not called.
        if (filter == null) return;
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        // Each optional field maps to null when it is absent. For example, a filter with only a
        // start date and distributor 4 sends fromDate and distributorId 4, with everything else
        // null.
        String status = filter.getName() != null ? filter.getName() : null;
        String fromDate = filter.getStartDate() != null ? DateUtils.formatIsoDate(filter.getStartDate()) : null;
        String toDate = filter.getEndDate() != null ? DateUtils.formatIsoDate(filter.getEndDate()) : null;
        // A chosen market is wrapped in a one-element list to fit the list parameter.
        List<Long> marketIds = filter.getMarket() != null ? Collections.singletonList(filter.getMarket().getId()) : null;
        Long distributorId = filter.getDistributor() != null ? filter.getDistributor().getId() : null;
        // The filter's customer supplies the retailer id.
        Long retailerId = filter.getCustomer() != null ? filter.getCustomer().getId() : null;
        Call<RetailerOrderByBrandResponse> apiCall = apiClient
                .create(RetailerOrderReportApi.class)
                .getRetailerOrderByBrand(fromDate, toDate, status, marketIds, distributorId, retailerId);
        // Progress shows before the enqueue and is hidden first thing in either callback.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<RetailerOrderByBrandResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error gives a bare ErrorInfo with no dialog.
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<RetailerOrderByBrandResponse> response) {
                        hideProgress();
                        onBrandResponse(response.body());
                    }
                }
        );
    }
}
