/*
 * Requests one page of retailers from CustomerApi.syncRetailersToClientApp and forwards the page
 * data to the listener. The page number and page size come from fields inherited from
 * BasePresenter and are read when execute runs, together with the optional filter. Unlike most
 * tasks here, the response is checked with validateMicroServiceResponse. The payload is the whole
 * CustomerListResponseData, delivered only once its content list is known to be non-null.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.CustomerListResponseData;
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

public class CustomerListTask extends BasePresenter {

    public static Integer requestCode = CustomerListTask.class.getName().hashCode();
    /**
     * Passed to the request as it is; if setFilter was never called, null is sent.
     */
    String filter;

    public CustomerListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public void execute() {
        // This task uses the default client factory, not createApi.
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<CustomerListResponse> apiCall = api.create(CustomerApi.class).syncRetailersToClientApp(currentPage, pageSize, filter);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerListResponse>(context) {
            @Override
            public void onSuccess(Response<CustomerListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable ex1) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handleListResponse(CustomerListResponse remoteResponse) {
        try {
            validateMicroServiceResponse(remoteResponse);
            CustomerListResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // Only a null list is rejected; an empty page passes and reaches the listener as a
            // success.
            if(responseData.getContent() == null) throw new EmptyResponseException(errorMessage, "List");
            // Success
            if (listener != null) {
                // The wrapper is delivered, not just the list, so the listener can read any paging
                // data it holds alongside the content.
                listener.onResult(new ResultEvent(responseData, requestCode));
            }

        } catch (Exception ex) {
            // Failures while unpacking show a dialog; network errors go through onError without
            // one.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }

}
