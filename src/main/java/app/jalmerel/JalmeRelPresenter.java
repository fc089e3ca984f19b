/*
 * Fetches the reachable-markets list from MarketApi and delivers it as a list of SyncJalmeRelDto
 * to the ResultListener under listTag. load shows progress and enqueues the call. The callback
 * hides progress and then either reports an ErrorInfo on transport failure or passes the body to
 * handleListResponse. That method validates the body and requires a non-null data block and list.
 * Any exception there shows an error dialog and reports an ErrorInfo under the same tag.
 */
package app.jalmerel;

import android.content.Context;

import app.api.MarketApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;
import com.dalveno.generic.response.ReachableMarketsListResponse;
import com.dalveno.generic.response.ReachableMarketsListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class JalmeRelPresenter extends BasePresenter {
    // Tag identifying results delivered by this presenter
    public static Integer listTag = JalmeRelPresenter.class.getName().hashCode();


    public JalmeRelPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block or list throws EmptyResponseException, labelled Data or List, and the
     * catch turns it into a dialog plus an ErrorInfo event. An empty list is delivered like any
     * other result.
     */
    private void handleListResponse(ReachableMarketsListResponse marketsListResponse) {
        try {
            validateResponse(marketsListResponse);
            ReachableMarketsListResponseData data = marketsListResponse.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            List<SyncJalmeRelDto> marketDtoList = data.getList();
            if (marketDtoList == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(marketDtoList, listTag));
            }

        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
            }
        }
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        // getReachableMarkets takes no arguments, so nothing passed from this presenter changes
        // which markets come back.
        Call<ReachableMarketsListResponse> jalmeRelApi = apiClient.create(MarketApi.class).getReachableMarkets();

        showProgress();
        extractEndpoint(jalmeRelApi);
        jalmeRelApi.enqueue(new ApiCallback<ReachableMarketsListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Transport failures bypass handleListResponse, so this path shows no dialog of
                // its own and only sends the ErrorInfo event.
                hideProgress();
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), listTag));
                }
            }

            @Override
            public void onSuccess(Response<ReachableMarketsListResponse> response) {
                hideProgress();
                handleListResponse(response.body());

            }
        });
    }
}
