package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientProvider;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

public class EngagementApproveTask extends BasePresenter {
    public static Integer taskId = EngagementApproveTask.class.getName().hashCode();
    /**
     * Kept so the success event can echo the requested decision. A second approve() before the
     * first answers overwrites it.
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
            // A server answer of not-successful is treated as an error, with a dialog and
            // ErrorInfo.
            if (!isSuccess) throw new EmptyResponseException(errorMessage, "Details");
            // The event carries the flag that was sent, not a value read from the server.
            if (listener != null) listener.onResult2(new ResultEvent(approved, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

    /**
     * Neither id nor isApproved is checked for null; both go into the request as given.
     */
    public void approve(Long id, Boolean isApproved) {
        this.approved = isApproved;
        u_2 api = ApiClientProvider.createApi(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(isApproved);
        b_2<BaseApproveResponse> call = api.b(ProjectEngagementApi.class).approveEngagement(approveDisapproveDTO);
        showProgress();
        extractEndpoint(call);
        call.m(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(t_2<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse responseBody = response.a();
                handleApproveResponse(responseBody);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                // No dialog on transport errors, only ErrorInfo.
                if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }
}
