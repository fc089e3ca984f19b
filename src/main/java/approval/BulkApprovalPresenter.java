/*
 * Sends a bulk approve or reject request for expense claims and reports the outcome to the
 * listener as a ResultEvent tagged with requestCode. approveBulk records the requested decision,
 * enqueues the call and, on success, hands the body to handleApproveResponse. That handler checks
 * the body in stages and echoes the recorded decision back, and a failure at any stage, like a
 * network error, ends in an ErrorInfo event.
 */
package approval;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.LanteRixApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class BulkApprovalPresenter extends BasePresenter {

    /**
     * Hash of the class name, computed when the class loads; listeners compare it with an event's
     * code to tell this presenter's results from those of others sharing the listener.
     */
    public static Integer requestCode = BulkApprovalPresenter.class.getName().hashCode();
    /**
     * Holds the decision from the last approveBulk call until the response arrives, because the
     * asynchronous handler has no access to the DTO.
     */
    private Boolean approved;

    public BulkApprovalPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void approveBulk(BulkApprovalDTO data) {
        if (data == null) {
            // A null DTO returns before any request or progress indicator, so the listener gets no
            // event at all.
            return;
        }
        approved = data.getIsApproved();

        Retrofit apiClient = ApiClientFactory.createApi(context);
        LanteRixApi api = apiClient.create(LanteRixApi.class);
        Call<BaseApproveResponse> apiCall = api.bulkApproveExpenseClaims(data);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                BaseApproveResponse approvalResponse = response.body();
                handleApproveResponse(approvalResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A response that passed validation and carries data still counts as a failure when
            // its success flag is false.
            if (!data.getSuccess()) {
                throw new EmptyResponseException(errorMessage, "Details");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(approved, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
