/*
 * Loads the current user's attendance for today and passes the list to a ResultListener.
 * loadTodayAttendance builds a client with a timeout of 15 and queues the call with a callback
 * whose suppressTimeoutError flag comes from the argument. handleTodayListResponse then unpacks
 * the reply. This presenter shows and hides no progress indicator, and error events may carry
 * either an ErrorInfo or a Throwable.
 */
package app.attendance;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.response.TodayMyAttendanceListResponse;
import com.dalveno.generic.response.TodayMyAttendanceListResponseData;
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

import java.util.List;

public class AttendanceTodayTask extends BasePresenter {
    public static Integer resultKey = AttendanceTodayTask.class.getName().hashCode();

    public AttendanceTodayTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * When suppressTimeoutError is true, an error event carries the raw Throwable instead of
     * ErrorInfo, so a listener must check the payload's type before casting it.
     */
    public void loadTodayAttendance(final boolean suppressTimeoutError) {
        // 15 is passed as the client's timeout, in whatever unit createApiWithTimeout uses.
        Retrofit client = ApiClientFactory.createApiWithTimeout(context, 15);
        AttendanceApi api = client.create(AttendanceApi.class);
        Call<TodayMyAttendanceListResponse> call = api.listMyTodayAttendance();
        extractEndpoint(call);
        ApiCallback<TodayMyAttendanceListResponse> todayAttendanceListApiCallback = new ApiCallback<TodayMyAttendanceListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    // when suppressing, the throwable itself goes to the listener
                    Object errorInfo = (suppressTimeoutError) ? t : new ErrorInfo();
                    listener.onResult(new ResultEvent(errorInfo, resultKey));
                }
            }

            @Override
            public void onSuccess(Response<TodayMyAttendanceListResponse> response) {
                // The body is handed on as is. If it is null, either validation throws or getData
                // fails, and both cases end in the catch below.
                handleTodayListResponse(response.body());
            }
        };
        // The flag is set before call.enqueue, so it is in place before any callback can run.
        todayAttendanceListApiCallback.setSuppressTimeoutError(suppressTimeoutError);
        call.enqueue(todayAttendanceListApiCallback);
    }

    private void handleTodayListResponse(TodayMyAttendanceListResponse baseResponse) {
        try {
            validateMicroServiceResponse(baseResponse);
            TodayMyAttendanceListResponseData data = baseResponse.getData();
            // A missing data object or content list is raised as EmptyResponseException. An empty
            // list passes and is sent as a normal result.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<MyAttendanceDto> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException("Attendance List");
            }
            // list is ready. return the result
            if (listener != null) {
                listener.onResult(new ResultEvent(list, resultKey));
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
