/*
 * Asks the server to approve or disapprove an engagement by id and reports the result to a
 * ResultListener. approve stores the requested flag, sends an ApproveDisapproveDTO and enqueues
 * the call. handleApproveResponse checks the reply and, on success, echoes the stored flag back
 * rather than any value from the server. Failures reach the listener as an empty ErrorInfo tagged
 * with taskId.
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

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementApproveTask extends BasePresenter {
    public static Integer taskId = EngagementApproveTask.class.getName().hashCode();
    /**
     * Flag passed to the most recent approve call; handleApproveResponse reads it when a reply
     * arrives.
     */
    private Boolean approved;

    public EngagementApproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            boolean isSuccess = data.getSuccess();
            // A reply whose success flag is false is treated like missing data. It throws with
            // "Details", so the user sees an error dialog and the listener gets an ErrorInfo.
            if (!isSuccess) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(approved, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

    public void approve(Long id, Boolean isApproved) {
        // Stored before the request so the asynchronous success path can report which decision was
        // made, for example true for an approval.
        this.approved = isApproved;
        Retrofit api = ApiClientFactory.createApi(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = api.create(ProjectEngagementApi.class).approveEngagement(approveDisapproveDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse responseBody = response.body();
                handleApproveResponse(responseBody);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }
}
