/*
 * Submits a new engagement and reports the id the server assigns to it. addEngagement sends the
 * given object as it is and enqueues the call. onAddResponse pulls the id from the reply, and
 * failures reach the listener as ErrorInfo.
 */
package app.engagement;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DistributorEngagementService;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class EngagementAddTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = EngagementAddTask.class.getName().hashCode();

    public EngagementAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs both a data block and a non-null id. For example, a reply with data but no id
     * raises EmptyResponseException with "Details", shows the error dialog and then emits
     * ErrorInfo.
     */
    private void onAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long engagementId = data.getId();
            if (engagementId == null) throw new EmptyResponseException(errorMessage, "Details");
            // The listener receives only the new id, not the engagement.
            if (listener != null) listener.onResult(new ResultEvent(engagementId, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void addEngagement(EngagementDTO engagement) {
        // A null engagement is dropped silently: no request is made, no progress is shown and the
        // listener gets no callback.
        if (engagement == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Call<BaseAddResponse> apiCall = apiClient
                .create(DistributorEngagementService.class)
                .addEngagement(engagement);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        if (listener != null) {
                            // Unlike the ErrorInfo built in onAddResponse, this one carries the
                            // throwable's message so the listener can show it.
                            ErrorInfo error = new ErrorInfo();
                            error.setMessage(e.getMessage());
                            listener.onResult(new ResultEvent(error, requestId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        onAddResponse(response.body());
                    }
                }
        );
    }
}
