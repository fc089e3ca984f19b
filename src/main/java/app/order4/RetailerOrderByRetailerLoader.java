/*
 * Requests order report rows grouped by retailer from the microservice report API. It uses the
 * sales filter's dates, name, market, distributor and customer as query values. load enqueues the
 * call behind a progress indicator, and handleResponse unwraps the body. The listener then gets a
 * ResultEvent tagged with loaderId holding either the list or an ErrorInfo.
 */
package app.order4;

import android.content.Context;

import app.api.RetailerOrderReportApi;
import app.dashboard.filter.SalesFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.RetailerOrderByRetailerDto;
import com.dalveno.generic.response.RetailerOrderByRetailerResponse;
import com.dalveno.generic.response.RetailerOrderByRetailerResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class RetailerOrderByRetailerLoader extends BasePresenter {

    /**
     * Identifies this loader's events. It is derived from the class name, so it is the same for
     * every instance.
     */
    public static Integer loaderId = RetailerOrderByRetailerLoader.class.getName().hashCode();

    public RetailerOrderByRetailerLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A failed validation, or null data or content, ends in the catch, which shows the exception
     * message in a dialog before notifying the listener of the error.
     */
    private void handleResponse(RetailerOrderByRetailerResponse response) {
        try {
            validateResponse(response);
            RetailerOrderByRetailerResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<RetailerOrderByRetailerDto> list = data.getContent();
            if (list == null)throw new EmptyResponseException(errorMessage, "List");

            if (listener != null)// success
                listener.onResult(new ResultEvent(list, loaderId));
        } catch (Exception ex) {
            //error
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)//notify error
                listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
        }
    }

    public void load(SalesFilter filter) {
        // A null filter returns before any request is made, leaving the listener without an event.
        if (filter == null) return;
        Retrofit client = ApiClientFactory.getMicroserviceRetrofit(context);
        // The filter name is sent as the retailer name. Dates are formatted with DateUtils only
        // when present, and a market id such as 9 becomes the list [9].
        String retailerName  =  filter.getName() != null ? filter.getName(): null ;
        String fromDate  =  filter.getStartDate() != null ? DateUtils.formatIsoDate(filter.getStartDate() ): null ;
        String toDate  =  filter.getEndDate()!= null ?DateUtils.formatIsoDate(filter.getEndDate()):null ;
        List<Long> marketIdList  =   filter.getMarket() != null ? Collections.singletonList(filter.getMarket().getId()) :null   ;
        Long distributorId  =   filter.getDistributor() != null ?  filter.getDistributor().getId() :null   ;
        Long customerId  =   filter.getCustomer()!= null ? filter.getCustomer().getId() :null   ;
        Call<RetailerOrderByRetailerResponse> call = client.create(RetailerOrderReportApi.class)
                .getRetailerOrderByRetailer(fromDate,toDate,retailerName,marketIdList,distributorId,customerId);
        // Progress is shown before the call is enqueued. Both callbacks hide it before notifying,
        // so the indicator is already down when the listener runs.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderByRetailerResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)//notify error
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }

            @Override
            public void onSuccess(Response<RetailerOrderByRetailerResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
