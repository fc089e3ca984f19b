/*
 * Requests order report rows for a single SKU from the microservice report API and passes the
 * resulting list to the listener. load turns the optional sales filter into query values, starts
 * the call and shows progress. The callback hides progress and hands the body to handleResponse,
 * which unwraps data and content. Each event sent to the listener is a ResultEvent tagged with
 * loaderId, carrying either the list or an ErrorInfo.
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

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.dalveno.generic.response.RetailerOrderOfCollectorBySkuResponse;
import com.dalveno.generic.response.RetailerOrderOfCollectorBySkuResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class CollectorOrderBySkuLoader extends BasePresenter {

    /**
     * Hash of the class name, attached to every event this loader emits so a listener shared by
     * several loaders can tell which one answered.
     */
    public static Integer loaderId = CollectorOrderBySkuLoader.class.getName().hashCode();

    public CollectorOrderBySkuLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unwraps the body, then data, then content; a failed validation or a null at any level
     * throws. The catch turns that into an error dialog plus an ErrorInfo event, so the listener
     * still hears of the failure.
     */
    private void handleResponse(RetailerOrderOfCollectorBySkuResponse response) {
        try {
            validateResponse(response);
            RetailerOrderOfCollectorBySkuResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<RetailerOrderOfCollectorBySkuDTO> list = data.getContent();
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

    public void load(SalesFilter filter, Long skuId) {
        // A null SKU id returns before any request is made, so the listener receives no event at
        // all.
        if (skuId == null) return;
        Retrofit client = ApiClientFactory.getMicroserviceRetrofit(context);

        String fromDate, toDate, retailerName;
        List<Long> marketIdList;
        Long distributorId, customerId;

        // Each query value is null when the filter, or that part of it, is missing, so a null
        // filter sends only the SKU id. For example, a filter with a market of id 7 and nothing
        // else yields marketIdList [7] and nulls elsewhere.
        fromDate = (filter != null && filter.getStartDate() != null) ? DateUtils.formatIsoDate(filter.getStartDate()) : null;
        toDate = (filter != null && filter.getEndDate() != null) ? DateUtils.formatIsoDate(filter.getEndDate()) : null;
        retailerName = (filter != null && filter.getName() != null) ? filter.getName() : null;
        marketIdList = (filter != null && filter.getMarket() != null) ? Collections.singletonList(filter.getMarket().getId()) : null;
        distributorId = (filter != null && filter.getDistributor() != null) ? filter.getDistributor().getId() : null;
        customerId = (filter != null && filter.getCustomer() != null) ? filter.getCustomer().getId() : null;

        Call<RetailerOrderOfCollectorBySkuResponse> call = client.create(RetailerOrderReportApi.class)
                .getRetailerOrderOfCollectorBySku(fromDate, toDate, skuId, retailerName, marketIdList, distributorId, customerId);
        // Progress is shown before enqueue and hidden first in both callbacks, so each request
        // pairs one show with one hide.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderOfCollectorBySkuResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)//notify error
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }

            @Override
            public void onSuccess(Response<RetailerOrderOfCollectorBySkuResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
