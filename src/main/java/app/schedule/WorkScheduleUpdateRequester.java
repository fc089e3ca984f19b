/*
 * Sends a work schedule update on behalf of a subordinate and reports whether the service accepted
 * it. The caller's DTO goes straight into an asynchronous call with progress shown, and both
 * callbacks hide progress. When the validated response has data, data.isSuccess() becomes the
 * ResultEvent payload, so a rejected update still arrives as a normal result carrying false.
 * Missing data, validation failures and transport errors deliver an ErrorInfo instead.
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

public class WorkScheduleUpdateRequester extends BasePresenter {

    /**
     * The hash of the class name tags every ResultEvent from this requester for a shared listener.
     */
    public static Integer taskId = WorkScheduleUpdateRequester.class.getName().hashCode();

    public WorkScheduleUpdateRequester(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void updateWorkSchedule(WorkScheduleUpdateRequestDto dto) {
        WorkScheduleService service = ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        Call<WorkScheduleUpdateResponse> call = service.updateWorkScheduleForSubordinate(dto);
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
                        if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                    }
                });
    }

    private void handleResponse(WorkScheduleUpdateResponse response) {
        try {
            validateMicroServiceResponse(response);
            WorkScheduleUpdateResponseData data = response.getData();
            // Missing data is turned into an exception so that it takes the same
            // dialog-and-ErrorInfo path as a failed validation. errorMessage is not declared in
            // this class, so it comes from the base presenter.
            if (data == null) {
                throw new NullPointerException(errorMessage + ": data is null");
            }
            // The payload is only the success flag, not the data object, so the listener cannot
            // see any other field of the response.
            if (listener != null) listener.onResult(new ResultEvent(data.isSuccess(), taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
