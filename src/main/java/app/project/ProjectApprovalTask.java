/*
 * Sends an approve or disapprove decision for one project through ProjectApi.approveProject and
 * tells the listener which decision went through. approve records the flag, builds an
 * ApproveDisapproveDTO from the id and flag, shows progress and enqueues the call. The callbacks
 * hide progress and then pass the body to handleResponse or send an ErrorInfo. The success event
 * carries the stored approved flag rather than anything read from the response. The response only
 * decides between success and failure, through its success field.
 */
package app.project;

import android.content.Context;

import app.api.ProjectApi;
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

public class ProjectApprovalTask extends BasePresenter {
    public static Integer requestTag = ProjectApprovalTask.class.getName().hashCode();
    /**
     * Written by approve and read later in handleResponse, so when the response arrives it holds
     * the value from the most recent approve call.
     */
    private Boolean approved;

    public ProjectApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Neither the id nor the flag is checked for null; both go into the DTO as given.
     */
    public void approve(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit api = ApiClientFactory.createApi(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> task = api.create(ProjectApi.class).approveProject(dto);
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(new ApiCallback<BaseApproveResponse>(context) {

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                ProjectApprovalTask.this.hideProgress();
                BaseApproveResponse resp = response.body();
                handleResponse(resp);
            }

            @Override
            public void onError(Throwable t) {
                ProjectApprovalTask.this.hideProgress();
                if (ProjectApprovalTask.this.listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    ProjectApprovalTask.this.listener.onResult(
                            new ResultEvent(errorInfo, requestTag));
                }
            }
        });
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            this.validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A response whose success field is false is treated like a missing part and takes the
            // error path with the "Details" label.
            if (!data.getSuccess()) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (ProjectApprovalTask.this.listener != null) {
                // For example, approve(7L, false) followed by a good response sends Boolean.FALSE,
                // so the listener learns the decision rather than any project data.
                ProjectApprovalTask.this.listener.onResult(new ResultEvent(approved, requestTag));
            }
        } catch (Exception ex) {
            // Shown before the listener event, with the caught exception's message as its text.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (ProjectApprovalTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                ProjectApprovalTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
