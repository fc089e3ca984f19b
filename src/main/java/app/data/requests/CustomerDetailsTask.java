/*
 * Fetches one customer by id through CustomerApi.fetchCustomer and hands the resulting CustomerDTO
 * to the listener under requestCode. The flow is the same as in the other tasks: progress is
 * shown, the call is enqueued, and the callback hides progress before unpacking the body. A body
 * that fails validateResponse, or that lacks data or a customer, becomes a dialog plus an
 * ErrorInfo event. A network error sends only the ErrorInfo event.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerDetailsResponseData;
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

public class CustomerDetailsTask extends BasePresenter {
    public static Integer requestCode = CustomerDetailsTask.class.getName().hashCode();

    public CustomerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadCustomer(Long customerId) {
        // Null and -1 are treated as "no customer": the method returns before showing progress, so
        // the listener gets no event at all. For example, loadCustomer(-1L) does nothing.
        if (customerId == null || customerId == -1) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<CustomerDetailsResponse> apiCall = api.create(CustomerApi.class).fetchCustomer(customerId);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<CustomerDetailsResponse> response) {
                hideProgress();
                // The raw body may be null; handleDetailsResponse turns that into the error path
                // through its catch.
                handleDetailsResponse(response.body());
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

    private void handleDetailsResponse(CustomerDetailsResponse remoteResponse) {
        try {
            validateResponse(remoteResponse);
            CustomerDetailsResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // The payload is this nested customer object, not the response wrapper.
            CustomerDTO response = responseData.getCustomer();
            if (response == null) throw new EmptyResponseException(errorMessage, "Details");
            // Success
            if (listener != null) {
                listener.onResult(new ResultEvent(response, requestCode));
            }

        } catch (Exception ex) {
            // Any exception, including a null-pointer failure on a missing body, shows its message
            // in an error dialog before ErrorInfo is sent.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }
}
