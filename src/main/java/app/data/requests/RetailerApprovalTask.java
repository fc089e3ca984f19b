/*
 * Approves or disapproves one customer through CustomerApi.approveCustomer. The caller sets the id
 * and the approved flag, then calls execute, which copies both into an ApproveDisapproveDTO. A
 * response counts as a success only when validateResponse passes, data is present and its success
 * flag is true. The listener then receives the approved flag that was sent, not a value read from
 * the server. Any other unpacking outcome shows an error dialog and sends ErrorInfo; a network
 * error sends ErrorInfo without a dialog.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetailerApprovalTask extends BasePresenter {

    /** Unique Request Code for this task */
    public static Integer requestCode = RetailerApprovalTask.class.getName().hashCode();
    /** Necessary Parameters */
    public Long id;
    /**
     * Defaults to false, so a task executed without setApproved sends a disapproval.
     */
    public boolean approved;

    public RetailerApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void execute() {
        Retrofit api = ApiClientFactory.createApi(context);
        ApproveDisapproveDTO item = new ApproveDisapproveDTO();
        // Both fields are copied when execute runs; a null id is passed through unchanged.
        item.setId(id);
        item.setIsApproved(approved);
        Call<BaseApproveResponse> apiCall = api.create(CustomerApi.class).approveCustomer(item);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onError(Throwable ex) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                if (listener != null) {
                    listener.onResult(new ResultEvent(errorInfo, requestCode));
                }
            }
        });
    }

    private void handleApproveResponse(BaseApproveResponse remoteResponse) {
        try {
            validateResponse(remoteResponse);
            BaseApproveResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            boolean success = responseData.getSuccess();
            // A false success flag is treated as an empty response, so it follows the same
            // dialog-plus-ErrorInfo path as missing data.
            if (!success) throw new EmptyResponseException(errorMessage, "Details");
            // Success
            if (listener != null) {
                // This field is read when the response arrives, not when the request was sent, so
                // a change made while the call is in flight would be reported instead. For
                // example, if setApproved(false) was used and the server reports success, the
                // listener receives false.
                listener.onResult(new ResultEvent(approved, requestCode));
            }

        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            ErrorInfo errorInfo = new ErrorInfo();
            if (listener != null) {
                listener.onResult(new ResultEvent(errorInfo, requestCode));
            }
        }
    }

}
