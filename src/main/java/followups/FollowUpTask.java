/*
 * Fetches the follow-up entries of one sales lead and hands them to a ResultListener. loadFollowUp
 * builds the call through the default API client, shows progress and queues the request. The
 * callback hides progress and, on success, passes the body to handleFollowUpResponse, which checks
 * it and reports either the data or an ErrorInfo, each tagged with sourceId.
 */
package followups;

import android.content.Context;

import app.api.FollowUpApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.FollowUpListResponseData;
import com.dalveno.generic.response.FollowUpResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class FollowUpTask extends BasePresenter {

    /**
     * Hash of the fully qualified class name, stamped on every ResultEvent this task emits so a
     * listener shared by several tasks can tell which one answered.
     */
    public static Integer sourceId = FollowUpTask.class.getName().hashCode();

    public FollowUpTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any failed check, including a null body from the callback, lands in the catch, which shows
     * the exception message in a dialog and then sends an ErrorInfo event.
     */
    private void handleFollowUpResponse(FollowUpResponse response) {
        try {
            validateMicroServiceResponse(response);
            FollowUpListResponseData data = response.getData();
            // Data must be present and carry non-null content, but an empty content list still
            // counts as success.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (data.getContent() == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, sourceId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
            }
        }

    }

    public void loadFollowUp(Long salesLeadId) {
        // A null lead id returns before any request or progress, so the listener gets no event at
        // all.
        if(salesLeadId == null) {
            return;
        }
        Call<FollowUpResponse> call = ApiClientFactory
                .createDefaultApi(context)
                .create(FollowUpApi.class)
                .fetchFollowUp(salesLeadId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FollowUpResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
                }

            }

            @Override
            public void onSuccess(Response<FollowUpResponse> response) {
                hideProgress();
                handleFollowUpResponse(response.body());
            }
        });
    }
}
