/*
 * Retrieves the list of visited customer ids from the server and delivers it to the listener as a
 * List of Long. execute takes no input and posts the request asynchronously behind a progress
 * indicator. The callback hides the indicator before reporting ErrorInfo on failure or passing the
 * body to onIdsLoaded. onIdsLoaded requires the data wrapper and its content list; it delivers the
 * list, or shows an error dialog and reports ErrorInfo if a check fails.
 */
package app.engagement3;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.response.VisitedCustomerIdListResponse;
import com.dalveno.generic.response.VisitedCustomerIdListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;

public class VisitedCustomerIdListTask extends BasePresenter {
    public static Integer taskId = VisitedCustomerIdListTask.class.getName().hashCode();

    public VisitedCustomerIdListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onIdsLoaded(VisitedCustomerIdListResponse response) {
        try {
            validateResponse(response);
            VisitedCustomerIdListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            List<Long> engagementIdList = data.getContent();
            // Only a null list fails; an empty list reaches the listener as a normal result, so
            // "no ids" and an error arrive as different payloads.
            if (engagementIdList == null) {
                throw new EmptyResponseException(errorMessage,"List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(engagementIdList, taskId));
            }
        } catch (Exception e) {
            // The dialog shows the exception's message before the listener is told, so the error
            // is visible even when no listener is set.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
        // The request carries no parameters, so which ids come back is decided by the server
        // endpoint.
        Call<VisitedCustomerIdListResponse> apiCall = customerEngagementApi.listVisitedCustomerIds();
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<VisitedCustomerIdListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<VisitedCustomerIdListResponse> response) {
                hideProgress();

                VisitedCustomerIdListResponse body = response.body();
                onIdsLoaded(body);
            }
        });
    }
}
