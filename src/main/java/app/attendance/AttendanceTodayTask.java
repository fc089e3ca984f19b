package app.attendance;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.MyAttendanceDto;
import com.dalveno.generic.response.TodayMyAttendanceListResponse;
import com.dalveno.generic.response.TodayMyAttendanceListResponseData;
import com.dalveno.robiSfa.R;

import app.api.AttendanceApi;
import network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import support.ApiClientProvider;
import app.util2.UiHelper;

import dd.b_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

public class AttendanceTodayTask extends BasePresenter {
    public static Integer resultKey = AttendanceTodayTask.class.getName().hashCode();

    public AttendanceTodayTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * No progress indicator is shown for this load. With suppressTimeoutError set, the listener
     * may get a Throwable instead of ErrorInfo and must handle both payloads.
     */
    public void loadTodayAttendance(final boolean suppressTimeoutError) {
        // Uses its own client with a timeout value of 15 instead of the default client.
        u_2 client = ApiClientProvider.createApiWithTimeout(context, 15);
        AttendanceApi api = client.b(AttendanceApi.class);
        b_2<TodayMyAttendanceListResponse> call = api.listMyTodayAttendance();
        extractEndpoint(call);
        ApiCallback<TodayMyAttendanceListResponse> todayAttendanceListApiCallback = new ApiCallback<TodayMyAttendanceListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    // when suppressing, the throwable itself goes to the listener
                    Object errorInfo = (suppressTimeoutError) ? t : new ErrorInfo();
                    listener.onResult2(new ResultEvent(errorInfo, resultKey));
                }
            }

            @Override
            public void onSuccess(t_2<TodayMyAttendanceListResponse> response) {
                handleTodayListResponse(response.a());
            }
        };
        // The flag is set before call.m, so it is in place before any callback can run.
        todayAttendanceListApiCallback.setSuppressTimeoutError(suppressTimeoutError);
        call.m(todayAttendanceListApiCallback);
    }

    /**
     * An empty list is a success. A null data or content shows a dialog and sends ErrorInfo.
     */
    private void handleTodayListResponse(TodayMyAttendanceListResponse baseResponse) {
        try {
            validateMicroServiceResponse(baseResponse);
            TodayMyAttendanceListResponseData data = baseResponse.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<MyAttendanceDto> list = data.getContent();
            if (list == null) {
                throw new EmptyResponseException("Attendance List");
            }
            // list is ready. return the result
            if (listener != null) {
                listener.onResult2(new ResultEvent(list, resultKey));
            }
        } catch (Exception ex) {
            // error in response. so, notify the client
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult2(new ResultEvent(new ErrorInfo(), resultKey));
            }
        }
    }
}
