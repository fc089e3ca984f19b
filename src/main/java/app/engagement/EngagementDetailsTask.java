/*
 * Loads the full record of one engagement by its id and hands it to the listener. loadDetails
 * reads only the id of the given object and enqueues the request. The callback routes the reply
 * through onDetailsResponse, which unwraps the data and the engagement and emits it, or else shows
 * an error dialog and emits ErrorInfo.
 */
package app.engagement;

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

import app.api.DistributorEngagementService;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class EngagementDetailsTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = EngagementDetailsTask.class.getName().hashCode();

    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Both nested levels are required. A null data block or a null engagement inside it is
     * reported as a failure, and the label "Data" or "Details" tells which level was missing.
     */
    private void onDetailsResponse(EngagementDetailsResponse response) {
        try {
            validateResponse(response);
            EngagementDetailsResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            EngagementDTO engagement = data.getEngagement();
            if (engagement == null) throw new EmptyResponseException(errorMessage, "Details");
            // The event carries the engagement taken from the reply, not the object that was
            // passed to loadDetails.
            if (listener != null) listener.onResult(new ResultEvent(engagement, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void loadDetails(EngagementDTO engagement) {
        // Without an id nothing is requested and the listener hears nothing, so a caller waiting
        // on a result must check the id itself.
        if (engagement == null || engagement.getId() == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Call<EngagementDetailsResponse> apiCall = apiClient
                .create(DistributorEngagementService.class)
                .getEngagementDetails(engagement.getId());
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<EngagementDetailsResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the listener runs, on both the failure and the
                        // success path.
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<EngagementDetailsResponse> response) {
                        hideProgress();
                        onDetailsResponse(response.body());
                    }
                }
        );
    }
}
