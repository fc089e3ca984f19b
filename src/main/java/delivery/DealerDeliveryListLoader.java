/*
 * Loads the challans that match an optional report filter and passes the list to a listener.
 * setFilter stores the filter that loadData later turns into a SearchCriteriaDTO, so it must be
 * called before loadData for the filter to take effect. loadData enqueues the search with progress
 * shown. handleListResponse then hands over the content list, or on a missing level shows an error
 * and sends ErrorInfo. Transport errors send only the ErrorInfo event.
 */
package delivery;

import android.content.Context;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerDeliveryListResponse;
import com.dalveno.generic.response.DealerDeliveryListResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerDeliveryService;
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

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class DealerDeliveryListLoader extends BasePresenter {

    public static Integer requestId = DealerDeliveryListLoader.class.getName().hashCode();
    /**
     * Read on each loadData call; it stays null, meaning no filter, until setFilter runs.
     */
    private ReportFilter filter;

    public DealerDeliveryListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(DealerDeliveryListResponse response){
        try{
            validateResponse(response);
            DealerDeliveryListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Only a null list fails. An empty list is a valid result, so a search with no matches
            // reaches the listener as an empty list.
            List<DealerDeliveryChallanDTO> content = data.getContent();
            if (content == null) {
                throw new EmptyResponseException(errorMessage,"Details");
            }
            // success
            if (listener != null) {
                listener.onResult(new ResultEvent(content,requestId));
            }
        }catch(Exception err){
            UiHelper.showMessageDialog(context, R.string.dialog_title_error,err.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
            }
        }
    }


    public void setFilter(ReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadData() {
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        // The criteria always ask for active records; when filter is null, that is the only
        // condition sent.
        criteriaDTO.setActive(true);
        if(filter != null){
            // The filter's name is sent as the delivery status. Its start and end dates are
            // formatted with DateUtils.formatIsoDate before they are sent.
            criteriaDTO.setDeliveryStatus(filter.getName());
            criteriaDTO.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteriaDTO.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // A chosen market narrows the search to a list holding that one id; without a market,
            // no market list is set.
            if (filter.getMarket() != null){
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }

        DealerDeliveryService service = client.create(DealerDeliveryService.class);
        Call<DealerDeliveryListResponse> call = service.listDealerDeliveries(criteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerDeliveryListResponse>(context) {
            @Override
            public void onError(Throwable err) {
                hideProgress();
                // Transport failures reach the listener only as ErrorInfo, with no dialog.
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
                }
            }

            @Override
            public void onSuccess(Response<DealerDeliveryListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }


}
