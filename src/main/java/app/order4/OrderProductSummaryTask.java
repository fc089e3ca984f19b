/*
 * Fetches a product summary list for orders from one of four order services, chosen by two flags.
 * The filter is set beforehand with setFilter and stays until it is replaced. loadProductSummary
 * copies the filter's fields into a SearchCriteriaDTO, picks the service and enqueues the call.
 * onSummaryResponse checks the reply and emits the content list, or else shows a dialog and emits
 * ErrorInfo.
 */
package app.order4;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.RetailerToDealerOrderService;
import app.api.PrimaryOrderApi;
import app.api.DealerOrderApi;
import app.api.FenroBexApi;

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

public class OrderProductSummaryTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = OrderProductSummaryTask.class.getName().hashCode();
    /**
     * Read only when loadProductSummary runs. When it is null, the search carries just the active
     * flag.
     */
    private SalesFilter filter;

    public OrderProductSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * An empty list is a success. A missing data block or content list becomes an
     * EmptyResponseException and is reported through the catch.
     */
    private void onSummaryResponse(OrderProductSummaryListResponse response) {
        try {
            validateResponse(response);
            OrderProductSummaryListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<OrderedProductSummaryDTO> orderList = data.getContent();
            if (orderList == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(orderList, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void loadProductSummary(boolean fromDealerToCompany, boolean retailerToDealer) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The filter's generic fields are reused for the search: name as the approve filter, code
        // as the order type, active as the completion flag and description as the payment type.
        if (filter != null) {
            criteria.setApproveFilter(filter.getName());
            criteria.setOrderType(filter.getCode());
            criteria.setIsComplete(filter.getActive());
            // The start and end dates are passed to formatIsoDate even when they are null, so that
            // method's handling of null decides what is sent.
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            if (filter.getMarket() != null)
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            criteria.setPaymentType(filter.getDescription());
            if (filter.getDistributor() != null) criteria.setDistributorId(filter.getDistributor().getId());
            if (filter.getCustomer() != null) criteria.setCustomerId(filter.getCustomer().getId());
        }
        // The two flags pick which order service supplies the summary.
        Call<OrderProductSummaryListResponse> apiCall;
        // Both flags true uses DealerOrderApi. retailerToDealer alone uses
        // RetailerToDealerOrderService, and fromDealerToCompany alone uses PrimaryOrderApi. Both
        // false uses FenroBexApi. For example, fromDealerToCompany=false with
        // retailerToDealer=true calls getRetailerToDealerOrderProductSummary.
        if (retailerToDealer) {
            if (fromDealerToCompany) {
                apiCall = apiClient
                        .create(DealerOrderApi.class)
                        .listProductSummaries(criteria);
            } else {
                apiCall = apiClient
                        .create(RetailerToDealerOrderService.class)
                        .getRetailerToDealerOrderProductSummary(criteria);
            }
        } else {
            if (fromDealerToCompany) {
                apiCall = apiClient
                        .create(PrimaryOrderApi.class)
                        .summarizePrimaryOrderProducts(criteria);
            } else {
                apiCall = apiClient
                        .create(FenroBexApi.class)
                        .getOrderProductSummary(criteria);
            }
        }
        // All four branches return the same response type, so one callback and one handler serve
        // them all.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<OrderProductSummaryListResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<OrderProductSummaryListResponse> response) {
                        hideProgress();
                        onSummaryResponse(response.body());
                    }
                }
        );
    }

    /**
     * Call this before loadProductSummary. The value persists across loads until it is replaced,
     * including by null.
     */
    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }
}
