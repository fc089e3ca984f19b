package app.engagement3;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.robiSfa.R;

import support.ApiClientProvider;

import dd.b_2;
import dd.t_2;
import dd.u_2;

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;

/**
 * Loads one engagement by id. The listener receives the engagement from the response, not the
 * object passed in.
 */
public class EngagementDetailsTask extends BasePresenter {
    public static Integer taskId = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Missing data or a missing engagement becomes an exception. The catch shows a dialog and
     * sends an empty ErrorInfo.
     */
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
                listener.onResult2(new ResultEvent(engagement, taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    public void fetchDetails(EngagementDTO engagement){
        // Only the id is used. Without one, no request is made and the listener hears nothing.
        if(engagement == null || engagement.getId() == null){
            return;
        }
        u_2 apiClient = ApiClientProvider.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.b(CustomerEngagementApi.class);
        b_2<EngagementDetailsResponse> apiCall = customerEngagementApi.getCustomerEngagement(engagement.getId());
        showProgress();
        addCall(apiCall);

        apiCall.m(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    // Transport failures skip the dialog and report an ErrorInfo without a
                    // message.
                    listener.onResult2(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(t_2<EngagementDetailsResponse> response) {
                hideProgress();

                EngagementDetailsResponse body = response.a();
                onDetailsLoaded(body);
            }
        });
    }
}
