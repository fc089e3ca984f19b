/*
 * Fetches a user's attendance records for a date range from the attendance service and passes the
 * list to a ResultListener. A caller builds the task with AttendanceListTaskBuilder, which copies
 * the user id and dates into private fields, and then calls execute. execute queues an
 * asynchronous Retrofit call, and handleListResponse unpacks the reply. The listener receives a
 * ResultEvent tagged with resultKey: the record list on success, or an ErrorInfo after a transport
 * error or a bad reply.
 */
package app.attendance;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.response.AttendanceListMicroserviceResponse;
import com.dalveno.generic.response.AttendanceListMicroserviceResponseData;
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

public class AttendanceListTask extends BasePresenter {
    /**
     * The key is derived from the class name, so every instance shares it and a listener can match
     * events to this kind of task.
     */
    public static Integer resultKey = AttendanceListTask.class.getName().hashCode();
    /**
     * These three fields have no setters on the task. Only the builder fills them, and any left
     * unset are passed to the API as null.
     */
    private Long userId;
    private String startDate;
    private String endDate;

    public AttendanceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        AttendanceApi api = client.create(AttendanceApi.class);
        // The arguments go to the API in the order user id, start date, end date.
        Call<AttendanceListMicroserviceResponse> call = api.listMicroserviceAttendance(userId, startDate, endDate);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<AttendanceListMicroserviceResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Progress is hidden on both callback paths before the listener is told anything.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultKey));
                }
            }

            @Override
            public void onSuccess(Response<AttendanceListMicroserviceResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

    private void handleListResponse(AttendanceListMicroserviceResponse baseResponse) {
        try {
            validateMicroServiceResponse(baseResponse);
            AttendanceListMicroserviceResponseData data = baseResponse.getData();
            // A reply with no data object, or data with no content list, is turned into an
            // exception so that one catch block handles every bad reply. An empty list still
            // counts as success.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<AttendanceListDto> list = data.getContent();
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

    /**
     * The builder keeps the context and listener fixed and collects the optional query values
     * before the task exists.
     */
    public static class AttendanceListTaskBuilder {
        private final Context context;
        private final ResultListener listener;
        private Long userId;
        private String startDate;
        private String endDate;


        public AttendanceListTaskBuilder(Context context, ResultListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Each build call makes a new task from the builder's current values. Setters may run in
         * any order, and a later build reuses whatever is set.
         */
        public AttendanceListTask build() {
            AttendanceListTask task = new AttendanceListTask(context, listener);
            task.userId = this.userId;
            task.startDate = this.startDate;
            task.endDate = this.endDate;

            return task;
        }


        public AttendanceListTaskBuilder setStartDate(String startDate) {
            this.startDate = startDate;
            return this;
        }

        public AttendanceListTaskBuilder setEndDate(String endDate) {
            this.endDate = endDate;
            return this;
        }

        public AttendanceListTaskBuilder setUserId(Long userId) {
            this.userId = userId;
            return this;
        }
    }
}
