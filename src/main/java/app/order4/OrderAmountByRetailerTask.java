/*
 * Loads per-retailer order amounts for one order, narrowed by an optional sales filter.
 * loadOrderAmountByRetailer turns each filter field into a query argument, leaving it null when
 * the filter or that field is missing, and enqueues the report call. onOrderAmountResponse checks
 * the reply and emits either the content list or an ErrorInfo. No state is kept between calls.
 */
package app.order4;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.OrderAmountOfProductByRetailerDto;
import com.dalveno.generic.response.OrderOfProductsByRetailerResponse;
import com.dalveno.generic.response.OrderOfProductsByRetailerResponseData;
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

public class OrderAmountByRetailerTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = OrderAmountByRetailerTask.class.getName().hashCode();
    public OrderAmountByRetailerTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list passes. Only a null data block or null content is turned into an error, and
     * that error is shown in a dialog first.
     */
    private void onOrderAmountResponse(OrderOfProductsByRetailerResponse response) {
        try {
            validateResponse(response);
            OrderOfProductsByRetailerResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<OrderAmountOfProductByRetailerDto> orderList = data.getContent();
            if (orderList == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(orderList, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void loadOrderAmountByRetailer(SalesFilter filter, Long orderId) {
        // The order id is required. Without it, the method returns before showing progress or
        // calling the listener.
        if (orderId == null) return;
        // This report goes through the client built by createDefaultApi rather than createApi.
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        // Each argument below is null-safe against a null filter. For example,
        // loadOrderAmountByRetailer(null, 5L) sends only the order id 5, with every other argument
        // null.
        String status = filter != null && filter.getName() != null ? filter.getName() : null;
        String fromDate = filter != null && filter.getStartDate() != null ? DateUtils.formatIsoDate(filter.getStartDate()) : null;
        String toDate = filter != null && filter.getEndDate() != null ? DateUtils.formatIsoDate(filter.getEndDate()) : null;
        // A set market becomes a one-element list. For example, market id 12 gives [12], while no
        // market gives null rather than an empty list.
        List<Long> marketIds = filter != null && filter.getMarket() != null ? Collections.singletonList(filter.getMarket().getId()) : null;
        Long distributorId = filter != null && filter.getDistributor() != null ? filter.getDistributor().getId() : null;
        Call<OrderOfProductsByRetailerResponse> apiCall = apiClient
                .create(RetailerOrderReportApi.class)
                .getOrderOfProductsByRetailer(fromDate, toDate, status, marketIds, distributorId, orderId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<OrderOfProductsByRetailerResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport failure produces an ErrorInfo without a dialog, whereas a
                        // rejected body in onOrderAmountResponse also shows one.
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<OrderOfProductsByRetailerResponse> response) {
                        hideProgress();
                        onOrderAmountResponse(response.body());
                    }
                }
        );
    }
}
