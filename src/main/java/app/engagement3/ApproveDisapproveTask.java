/*
 * Sends an approve or disapprove decision for one engagement and reports the outcome to the
 * listener. approveEngagement records the decision and posts it asynchronously behind a progress
 * indicator. The callback hides the indicator, then either reports an ErrorInfo on transport
 * failure or passes the body to onApproved. onApproved checks the reply and, if the server
 * confirms success, echoes back the decision that was sent; any failed check shows an error dialog
 * and reports ErrorInfo instead. Every event carries taskId so a shared listener can tell this
 * task's results apart.
 */
package app.engagement3;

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

import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;
import app.network.BasePresenter;

import app.api.CustomerEngagementApi;

import app.util2.UiHelper;

public class ApproveDisapproveTask extends BasePresenter {
    /**
     * Derived from the hash of the class name app.engagement3.ApproveDisapproveTask, so every
     * instance reports the same id.
     */
    public static Integer taskId = ApproveDisapproveTask.class.getName().hashCode();
    /**
     * Set by approveEngagement and read only when the reply arrives, so the reported value is
     * whatever the latest call stored.
     */
    private Boolean approved;

    public ApproveDisapproveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onApproved(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            // The server's success flag decides the outcome; the decision itself is not read back
            // from the reply.
            if (!data.getSuccess()) {
                throw new EmptyResponseException(errorMessage,"Details");
            }
            if(listener != null) {
                listener.onResult(new ResultEvent(approved,taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }

    public void approveEngagement(Long engagementId, Boolean approved) {
        this.approved = approved;

        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
        ApproveDisapproveDTO requestBody = new ApproveDisapproveDTO();
        requestBody.setId(engagementId);
        requestBody.setIsApproved(approved);
        Call<BaseApproveResponse> apiCall = customerEngagementApi.approveCustomerEngagement(requestBody);
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();

                BaseApproveResponse body = response.body();
                onApproved(body);
            }
        });
    }
}
