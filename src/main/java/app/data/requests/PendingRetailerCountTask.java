/*
 * Asks CustomerApi.fetchPendingRetailerCount for the number of pending retailers and passes that
 * Integer to the listener under requestCode. No parameters are needed, so a caller only constructs
 * the task and calls execute. Unlike most tasks here, a failure while reading the response shows
 * no dialog; it is logged and reported only as an ErrorInfo event. Network errors report the same
 * way.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.response.PendingRetailerCountResponse;
import com.dalveno.generic.response.PendingRetailerCountResponseData;

import app.api.CustomerApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PendingRetailerCountTask extends BasePresenter {
    public static Integer requestCode = PendingRetailerCountTask.class.getName().hashCode();

    public PendingRetailerCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        Call<PendingRetailerCountResponse> apiCall = api.create(CustomerApi.class).fetchPendingRetailerCount();
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<PendingRetailerCountResponse>(context) {
            @Override
            public void onSuccess(Response<PendingRetailerCountResponse> response) {
                hideProgress();
                // The body may be null; the handler checks for that explicitly after
                // validateResponse.
                handlePendingCountResponse(response.body());
            }

            @Override
            public void onError(Throwable ex) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handlePendingCountResponse(PendingRetailerCountResponse remoteResponse) {
        try {
            validateResponse(remoteResponse);
            // This check runs after validateResponse, so a null body reaches this line only if
            // validateResponse accepted it.
            if (remoteResponse == null) throw new EmptyResponseException(errorMessage, "Data");
            // The payload accessor here is getPendingRetailerCountResponseData, not getData as in
            // the other responses.
            PendingRetailerCountResponseData responseData = remoteResponse.getPendingRetailerCountResponseData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Details");
            // The count itself is not checked, so a null count is delivered to the listener as a
            // success payload.
            Integer response = responseData.getCount();
            // Success
            if (listener != null) {
                listener.onResult(new ResultEvent(response, requestCode));
            }

        } catch (Exception ex) {
            // Failures while reading the response are logged and sent as an ErrorInfo
            // result event, like the network-error path above.
            ex.printStackTrace();
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

}
