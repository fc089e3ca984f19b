/*
 * Fetches one retailer's balance through CustomerApi.fetchRetailerBalance and passes the
 * RetailerBalanceResponseData to the listener under requestCode. loadBalance builds and enqueues
 * the call itself, using the default client factory. The response is checked with
 * validateMicroServiceResponse. The only further check is that data is present; the balance fields
 * inside it are passed on unchecked. Unpacking failures show a dialog and send ErrorInfo, while
 * network errors send only ErrorInfo.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.response.RetailerBalanceResponse;
import com.dalveno.generic.response.RetailerBalanceResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerApi;
import app.exception.EmptyResponseException;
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

public class RetailerBalanceTask extends BasePresenter {

    public static Integer requestCode = RetailerBalanceTask.class.getName().hashCode();

    public RetailerBalanceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadBalance(Long retailerId) {
        // A null id returns before progress is shown, so the listener receives no event.
        if (retailerId == null) return;
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<RetailerBalanceResponse> apiCall = api.create(CustomerApi.class).fetchRetailerBalance(retailerId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<RetailerBalanceResponse>(context) {
            @Override
            public void onSuccess(Response<RetailerBalanceResponse> response) {
                hideProgress();
                // A null body is not filtered here; the handler's catch turns it into the error
                // path.
                handleBalanceResponse(response.body());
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

    private void handleBalanceResponse(RetailerBalanceResponse remoteResponse) {
        try {
            validateMicroServiceResponse(remoteResponse);
            RetailerBalanceResponseData responseData = remoteResponse.getData();
            // Only the wrapper is checked, so a response with data but empty fields still reaches
            // the listener as a success.
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // Success
            if (listener != null) {
                listener.onResult(new ResultEvent(responseData, requestCode));
            }

        } catch (Exception ex) {
            // The exception message is shown as is, so its wording depends on where the check
            // failed.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }

}
