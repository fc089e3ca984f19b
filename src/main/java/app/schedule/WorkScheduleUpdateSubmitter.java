/*
 * Submits a work schedule update through the service's updateWorkSchedule endpoint and reports the
 * outcome. The handling is the same as in WorkScheduleUpdateRequester, which calls the subordinate
 * endpoint instead. Progress is shown while the asynchronous call runs. A validated response with
 * data delivers its success flag as a Boolean payload, so false arrives as a normal result. Null
 * data, validation failures and transport errors each deliver an ErrorInfo tagged with taskId.
 */
package app.schedule;

import android.content.Context;

import com.dalveno.generic.dto.workSchedule.WorkScheduleUpdateRequestDto;
import com.dalveno.generic.response.WorkScheduleUpdateResponse;
import com.dalveno.generic.response.WorkScheduleUpdateResponseData;
import com.dalveno.robiSfa.R;

import app.api.WorkScheduleService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class WorkScheduleUpdateSubmitter extends BasePresenter {

    public static Integer taskId=WorkScheduleUpdateSubmitter.class.getName().hashCode();

    public WorkScheduleUpdateSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void updateWorkSchedule(WorkScheduleUpdateRequestDto dto) {
        WorkScheduleService service= ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        // The DTO is sent exactly as the caller built it, and nothing here checks its fields.
        Call<WorkScheduleUpdateResponse> call = service.updateWorkSchedule(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<WorkScheduleUpdateResponse>(context) {
                    @Override
                    public void onSuccess(Response<WorkScheduleUpdateResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }

                    @Override
                    public void onError(Throwable error) {
                        hideProgress();
                        // A transport failure reaches the listener only as an empty ErrorInfo, and
                        // the Throwable itself is not passed on.
                        if (listener != null)
                            listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                    }
                });
    }

    private void handleResponse(WorkScheduleUpdateResponse response) {
        try {
            validateMicroServiceResponse(response);
            WorkScheduleUpdateResponseData data = response.getData();
            // A validated response without data is turned into an exception here, so the listener
            // gets an ErrorInfo rather than a null success flag.
            if(data==null){
                throw new NullPointerException(errorMessage+": data is null");
            }
            if (listener != null) listener.onResult(new ResultEvent(data.isSuccess(), taskId));
        }catch (Exception ex) {
            // The dialog shows the message of whichever exception occurred, including the one
            // thrown above for missing data.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
