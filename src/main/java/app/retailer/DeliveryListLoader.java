/*
 * Fetches active retailer-to-dealer deliveries from the server, narrowed by an optional
 * ReportFilter, and passes the list to a ResultListener. A caller sets the filter with setFilter
 * before calling load. load turns the filter into a SearchCriteriaDTO and enqueues the list
 * request behind a progress indicator. handleDeliveryListResponse then unwraps the content list.
 * The filter stays on the instance, so later load calls reuse it until it is replaced.
 */
package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerDeliveryService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.dashboard.filter.ReportFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.Collections;
import java.util.List;

public class DeliveryListLoader extends BasePresenter {
    public static Integer requestTag = DeliveryListLoader.class.getName().hashCode();

    /**
     * Null means no criteria beyond the active flag. The field is read on each load call.
     */
    private ReportFilter filter;

    public DeliveryListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(ReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerDeliveryService service = apiClient.create(RetailerToDealerDeliveryService.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // The active flag is set whether or not a filter is present.
        dto.setActive(true);
        if (filter != null) {
            // The filter's name field is sent as the delivery status. Its start and end dates go
            // as ISO strings formatted by DateUtils.
            dto.setDeliveryStatus(filter.getName());
            dto.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            dto.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // Without a market the id list is left unset. With one, the list holds exactly that
            // market's id.
            if (filter.getMarket() != null) {
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        Call<RetailerToDealerDeliveryListResponse> call = service.listRetailerToDealerDeliveries(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerToDealerDeliveryListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // A transport failure only reports ErrorInfo, with no dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryListResponse> response) {
                hideProgress();
                handleDeliveryListResponse(response.body());
            }
        });
    }

    /**
     * Checks in order: validateResponse, non-null data, non-null content. Any failure shows the
     * exception message in a dialog and sends ErrorInfo.
     */
    private void handleDeliveryListResponse(RetailerToDealerDeliveryListResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerDeliveryListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                List<RetailerToDealerDeliveryChallanDTO> details = data.getContent();
                // An empty list still counts as a result. Only a null content list is treated as
                // an empty response.
                if (details == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        // The payload is the list itself, not the response wrapper.
                        listener.onResult(new ResultEvent(details, requestTag));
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
