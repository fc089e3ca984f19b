/*
 * Fetches one engagement's full record from the server by its id and delivers it to a
 * ResultListener. loadDetails issues the request with progress shown. The success callback passes
 * the body to handleDetailsResponse, which unwraps the data and then the engagement DTO. Each
 * outcome is sent as a ResultEvent tagged with taskId, carrying either the EngagementDTO or an
 * empty ErrorInfo.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.EngagementDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementDetailsTask extends BasePresenter {
    public static Integer taskId = EngagementDetailsTask.class.getName().hashCode();


    public EngagementDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Either missing layer, data or engagement, throws EmptyResponseException. The catch then
     * shows an error dialog, and the listener still receives an ErrorInfo event.
     */
    private void handleDetailsResponse(EngagementDetailsResponse response) {
        try {
            validateResponse(response);
            EngagementDetailsResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            EngagementDTO engagementDTO = data.getEngagement();
            if (engagementDTO == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(engagementDTO, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }

    }

    public void loadDetails(EngagementDTO engagementDTO){
        // Only the id of the passed DTO is used. A null DTO or a null id returns without a request
        // or any listener call.
        if (engagementDTO == null || engagementDTO.getId() == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<EngagementDetailsResponse> call = api.create(ProjectEngagementApi.class).getEngagement(engagementDTO.getId());
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<EngagementDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<EngagementDetailsResponse> response) {
                hideProgress();
                EngagementDetailsResponse responseBody = response.body();
                handleDetailsResponse(responseBody);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                // Network failures show no dialog here and send an ErrorInfo without the
                // throwable's message.
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }
}
