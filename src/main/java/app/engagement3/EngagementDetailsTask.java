/*
 * Fetches the full details of one engagement by id and delivers the returned EngagementDTO to the
 * listener. fetchDetails posts the request asynchronously behind a progress indicator. The
 * callback hides the indicator, then reports ErrorInfo on failure or hands the body to
 * onDetailsLoaded. onDetailsLoaded requires both the data wrapper and the engagement inside it,
 * and shows an error dialog and reports ErrorInfo if either check fails.
 */
package app.engagement3;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;

public class EngagementDetailsTask extends BasePresenter {
    public static Integer taskId = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onDetailsLoaded(EngagementDetailsResponse response) {
        try {
            validateResponse(response);
            EngagementDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            EngagementDTO engagement = data.getEngagement();
            if (engagement == null) {
                throw new EmptyResponseException(errorMessage,"Details");
            }
            if (listener != null) {
                // The delivered engagement is a new object built from the reply, not the one
                // passed to fetchDetails.
                listener.onResult(new ResultEvent(engagement, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    public void fetchDetails(EngagementDTO engagement){
        // Without an id there is nothing to request: the method returns at once, shows no progress
        // and sends no event, so the listener hears nothing.
        if(engagement == null || engagement.getId() == null){
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
        // Only the id of the given engagement is sent; its other fields play no part in the
        // request.
        Call<EngagementDetailsResponse> apiCall = customerEngagementApi.getCustomerEngagement(engagement.getId());
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<EngagementDetailsResponse> response) {
                hideProgress();

                EngagementDetailsResponse body = response.body();
                onDetailsLoaded(body);
            }
        });
    }
}
