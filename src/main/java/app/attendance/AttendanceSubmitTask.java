/*
 * Posts one attendance record to the attendance service and reports the outcome to a
 * ResultListener. submitAttendance queues the call, and handleAddResponse checks that the reply
 * carries a data object with a non-null id. On success the whole reply is sent as the event
 * payload. Transport errors and bad replies send an ErrorInfo instead, and both kinds of event are
 * tagged with resultKey.
 */
package app.attendance;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.AttendanceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.AttendanceApi;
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

public class AttendanceSubmitTask extends BasePresenter {
    public static Integer resultKey = AttendanceSubmitTask.class.getName().hashCode();

    public AttendanceSubmitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submitAttendance(final AttendanceRequest attendance) {
        // A null request returns at once: no progress is shown, no call is made and the listener
        // gets no event.
        if (attendance == null) return;
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        AttendanceApi api = client.create(AttendanceApi.class);
        Call<BaseMicroServiceAddResponse> call = api.submitAttendance(attendance);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

    private void handleAddResponse(BaseMicroServiceAddResponse baseResponse) {
        try {
            validateMicroServiceResponse(baseResponse);
            BaseMicroServiceAddResponseData data = baseResponse.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = data.getId();
            // The id is only checked for presence. The listener receives baseResponse itself and
            // must read the id from its data.
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            // id is ready. return the result
            if (listener != null) {
                listener.onResult(new ResultEvent(baseResponse, resultKey));
            }
        } catch (Exception ex) {
            // error in response. so, notify the client
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
            }
        }
    }
}
