/*
 * Submits a user leave record to the server and reports the outcome to a ResultListener.
 * submitLeave sends the record through the editUserLeave endpoint with progress shown, and
 * handleAddResponse checks that a non-null id came back. On success the listener gets the whole
 * BaseAddResponse, not just the id. On any failure it gets an empty ErrorInfo, tagged with taskId
 * just as success is.
 */
package leave;

import android.content.Context;

import app.api.UserLeaveApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeaveSubmitTask extends BasePresenter {
    public static Integer taskId = LeaveSubmitTask.class.getName().hashCode();

    public LeaveSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = data.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            // The full response object is passed on, so listeners read the id through getData
            // themselves.
            if (listener != null) listener.onResult(new ResultEvent(response, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

    public void submitLeave(UserLeaveDTO leave) {
        Retrofit api = ApiClientFactory.createApi(context);
        // A null leave is replaced by an empty UserLeaveDTO, so a request is still sent rather
        // than returning early as the engagement tasks do.
        if (leave == null) leave = new UserLeaveDTO();
        Call<BaseAddResponse> call = api.create(UserLeaveApi.class).editUserLeave(leave);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // Transport errors show no dialog and carry no message.
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse responseBody = response.body();
                handleAddResponse(responseBody);
            }
        });
    }
}
