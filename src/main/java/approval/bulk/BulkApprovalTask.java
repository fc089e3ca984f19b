/*
 * Sends one bulk approval request and reports the outcome to the listener under a fixed request
 * code. approveBulk records the approval flag from the DTO, shows progress and enqueues the call.
 * A transport error yields an ErrorInfo event, while a received body goes to handleResponse. A
 * body that fails validation, lacks data or reports failure shows an error dialog and also yields
 * an ErrorInfo event. Only a reported success produces an event carrying the recorded flag.
 */
package approval.bulk;

import android.content.Context;

import app.exception.EmptyResponseException;
import app.api.VisitService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Bulk approval task
 */
public class BulkApprovalTask extends BasePresenter {

    /**
     * Derived from the class name, so listeners can tell this task's results apart from other
     * presenters' results.
     */
    public static Integer requestCode = BulkApprovalTask.class.getName().hashCode();
    /**
     * Captured when sending so the success event can report the DTO's isApproved value.
     */
    private Boolean approved;

    public BulkApprovalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            // Any exception from the inherited validation ends up in the catch below.
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            if (data.getSuccess()) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(approved, requestCode));
                }
            } else {
                // A false success flag is turned into an exception so it shares the single error
                // path.
                throw new EmptyResponseException(errorMessage, "Details");
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * Sends a bulk approval request
     *
     * @param dto the bulk approval request
     */
    public void approveBulk(BulkApprovalDTO dto) {
        // A null DTO sends nothing, shows no progress and never calls the listener.
        if (dto == null) {
            return;
        }

        approved = dto.getIsApproved();

        Retrofit apiClient = ApiClientFactory.createApi(context);
        Call<BaseApproveResponse> call = apiClient.create(VisitService.class)
                .bulkApproveVisits(dto);

        // Progress is shown before enqueueing, and both callbacks hide it before doing anything
        // else.
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onError(Throwable th) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseApproveResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                });
    }
}
