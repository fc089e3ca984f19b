/*
 * Requests order report rows grouped by product from the microservice report API, filtered by a
 * sales filter, and passes the list to the listener. load maps the filter into query values and
 * enqueues the call. handleResponse unwraps the body and reports either the list or an ErrorInfo,
 * each in a ResultEvent tagged with loaderId.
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

import com.dalveno.generic.dto.microservice.RetailerOrderByProductDto;
import com.dalveno.generic.response.RetailerOrderByProductResponse;
import com.dalveno.generic.response.RetailerOrderByProductResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class RetailerOrderByProductLoader extends BasePresenter {

    /**
     * Class-name hash attached to all events from this loader, so the listener can match them to
     * it.
     */
    public static Integer loaderId = RetailerOrderByProductLoader.class.getName().hashCode();

    public RetailerOrderByProductLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Throws on a failed validation or on null data or content, so an absent list never reaches
     * the listener as a success. The catch reports each such failure with a dialog and an
     * ErrorInfo event.
     */
    private void handleResponse(RetailerOrderByProductResponse response) {
        try {
            validateResponse(response);
            RetailerOrderByProductResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<RetailerOrderByProductDto> list = data.getContent();
            if (list == null)
                throw new EmptyResponseException(errorMessage, "List");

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
        // Without a filter nothing is sent and no event follows; the SKU loader, by contrast,
        // accepts a null filter.
        if (filter == null) return;
        Retrofit client = ApiClientFactory.getMicroserviceRetrofit(context);
        String name  =  filter.getName() != null ? filter.getName(): null ;
        // Dates are formatted only when set, and every other missing part of the filter becomes a
        // null query value. A market id such as 5 is wrapped as [5].
        String fromDate  =  filter.getStartDate() != null ? DateUtils.formatIsoDate(filter.getStartDate() ): null ;
        String toDate  =  filter.getEndDate()!= null ?DateUtils.formatIsoDate(filter.getEndDate()):null ;
        List<Long> marketIdList  =   filter.getMarket() != null ? Collections.singletonList(filter.getMarket().getId()) :null;
        Long distributorId  =   filter.getDistributor() != null ?  filter.getDistributor().getId() :null;
        Long customerId  =   filter.getCustomer()!= null ? filter.getCustomer().getId() :null;
        Call<RetailerOrderByProductResponse> call = client.create(RetailerOrderReportApi.class)
                .getRetailerOrderByProduct(fromDate,toDate,name,marketIdList,distributorId,customerId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderByProductResponse>(context) {
            @Override
            public void onError(Throwable error) {
                // A transport error hides progress and reports ErrorInfo without a dialog; only
                // response failures show one.
                hideProgress();
                if (listener != null)//notify error
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }

            @Override
            public void onSuccess(Response<RetailerOrderByProductResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
