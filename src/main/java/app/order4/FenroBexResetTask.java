/*
 * Asks the server to reset the status of one order and reports the order id from the reply.
 * resetFenroBex wraps the id in a search request and enqueues it. onResetResponse runs
 * validateResponse and, if no exception comes out of it, passes response.getOrderId() to the
 * listener.
 */
package app.order4;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.FenroBexResetResponse;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.FenroBexApi;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class FenroBexResetTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = FenroBexResetTask.class.getName().hashCode();
    public FenroBexResetTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the other tasks, there is no data block to check here. The order id is read straight
     * off the response, so a null id still reaches the listener as a success.
     */
    private void onResetResponse(FenroBexResetResponse response) {
        try {
            validateResponse(response);
            if (listener != null) listener.onResult(new ResultEvent(response.getOrderId(), requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void resetFenroBex(Long orderId) {
        // A null id returns at once, with no call and no event.
        if (orderId == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        FenroBexApi orderApi = apiClient.create(FenroBexApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The order id is sent as the id field of a SearchCriteriaDTO, and no other criteria are
        // set.
        criteria.setId(orderId);
        Call<FenroBexResetResponse> apiCall = orderApi
                .resetFenroBexStatus(criteria);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<FenroBexResetResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // A failure reports a plain ErrorInfo without the throwable's message.
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<FenroBexResetResponse> response) {
                        hideProgress();
                        onResetResponse(response.body());
                    }
                }
        );
    }
}
