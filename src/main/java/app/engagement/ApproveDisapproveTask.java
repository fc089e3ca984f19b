/*
 * Sends an approve or reject decision for one engagement to the server and reports the outcome to
 * the listener. approveDisapprove stores the decision, builds the request and enqueues it. The
 * asynchronous callback then either reports an error or hands the body to onApproveResponse, which
 * checks it and, if it passes, echoes the stored decision back. Every path that reaches a callback
 * hides the progress shown before the call.
 */
package app.engagement;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class ApproveDisapproveTask extends BasePresenter {
    // Tags the results this task delivers to the listener.
    public static Integer requestId = ApproveDisapproveTask.class.getName().hashCode();
    /**
     * Holds the decision from the latest approveDisapprove call and is read back when a response
     * arrives. If a second call starts before the first answers, both results report the second
     * value.
     */
    private Boolean approved;

    public ApproveDisapproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The checks run in order. Any exception thrown by validateResponse or by the two guards lands
     * in the catch, which shows the message in an error dialog and sends an ErrorInfo instead of
     * the decision.
     */
    private void onApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // A data block that is present but whose success flag is false still counts as a
            // failure.
            if (!data.getSuccess()) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(approved, requestId));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void approveDisapprove(Long engagementId, Boolean approved) {
        this.approved = approved;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
        approveDTO.setId(engagementId);
        approveDTO.setIsApproved(approved);
        Call<BaseApproveResponse> apiCall = apiClient
                .create(DistributorEngagementService.class)
                .approveEngagement(approveDTO);
        // Progress is shown before enqueueing and hidden in both callbacks, so it stays up until
        // the server answers or the call fails.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        hideProgress();
                        onApproveResponse(response.body());
                    }
                }
        );
    }
}
