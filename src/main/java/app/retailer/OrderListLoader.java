/*
 * Fetches active retailer-to-dealer orders from the server, filtered by an optional SalesFilter,
 * and passes the page data to a ResultListener. A caller sets the filter with setFilter, then
 * calls load. load maps each filter field onto a SearchCriteriaDTO and enqueues the list request
 * behind a progress indicator. handleOrderListResponse checks that data and its content exist. The
 * filter is kept on the instance and reused by every later load until it is replaced.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerOrderListResponse;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerOrderService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.dashboard.filter.SalesFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Collections;

public class OrderListLoader extends BasePresenter {
    public static Integer requestTag = OrderListLoader.class.getName().hashCode();

    /**
     * Null means only the active flag is sent. The field is read afresh on each load.
     */
    private SalesFilter filter;

    public OrderListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerOrderService service =
                apiClient.create(RetailerToDealerOrderService.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // The active flag is set in every request, filtered or not.
        dto.setActive(true);
        if (filter != null) {
            // Dealer and customer ids are sent only when those objects are present, and are
            // otherwise left unset.
            if (filter.getDealer() != null) {
                dto.setDealerId(filter.getDealer().getId());
            }
            if (filter.getCustomer() != null) {
                dto.setCustomerId(filter.getCustomer().getId());
            }
            // The start and end dates go as ISO strings formatted by DateUtils.
            dto.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            dto.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // Generic filter fields are reused as criteria: name as the approve filter, code as
            // the order type, and active as the completion flag.
            dto.setApproveFilter(filter.getName());
            dto.setOrderType(filter.getCode());
            dto.setIsComplete(filter.getActive());
            // With a market, the list holds exactly that one id. Without one, it stays unset.
            if (filter.getMarket() != null) {
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The description field becomes the payment type after AppUtils.normalizeText.
            dto.setPaymentType(AppUtils.normalizeText(filter.getDescription()));
        }
        Call<RetailerToDealerOrderListResponse> call = service.listRetailerToDealerOrders(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerToDealerOrderListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // A transport failure reports ErrorInfo with no dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerOrderListResponse> response) {
                hideProgress();
                handleOrderListResponse(response.body());
            }
        });
    }

    private void handleOrderListResponse(RetailerToDealerOrderListResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerOrderListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                // A null content list fails, but an empty one passes through as a valid result.
                if (data.getContent() == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The payload is the whole data object, not just its content list, so the
                        // listener can read other fields it carries.
                        listener.onResult(new ResultEvent(data, requestTag));
                    }
                }
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }
}
