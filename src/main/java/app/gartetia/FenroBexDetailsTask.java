/*
 * Fetches one order's details by id and hands the response's DTO to the ResultListener under
 * requestCode. loadDetails skips null ids, shows progress and enqueues the Retrofit call. Both
 * callback branches hide progress before reporting. handleResponse forwards response.getDto()
 * after validateMicroServiceResponse, and any exception there ends in an error dialog and an
 * ErrorInfo event.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.response.akijFlour.FenroBexDetailsResponse;
import com.dalveno.robiSfa.R;

import app.api2.FenroBexApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FenroBexDetailsTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = FenroBexDetailsTask.class.getName().hashCode();

    public FenroBexDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null id returns before any client is built, so no progress is shown and the listener gets
     * no event.
     */
    public void loadDetails(final Long fenroBexId) {
        if (fenroBexId == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<FenroBexDetailsResponse> call = api.getOrderDetails(fenroBexId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FenroBexDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FenroBexDetailsResponse response) {
        try {
            // Only this general check stands between the body and the listener. The DTO is
            // forwarded as returned, with no further test on it here.
            validateMicroServiceResponse(response);
            if (listener != null) {
                listener.onResult(new ResultEvent(response.getDto(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
