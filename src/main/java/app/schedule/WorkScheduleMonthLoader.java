/*
 * Fetches one user's work schedule for one month. The request is built only from the user id, year
 * and month passed to its constructor. The call runs asynchronously with progress shown until
 * either callback fires. The data of a validated response, which may be null, goes to the
 * listener. Transport errors and exceptions thrown while handling the response deliver an
 * ErrorInfo, and each event is tagged with taskId.
 */
package app.schedule;

import android.content.Context;

import com.dalveno.generic.dto.microservice.WorkScheduleMonthRequestDto;
import com.dalveno.generic.response.WorkScheduleMonthlyListResponseData;
import com.dalveno.generic.response.WorkScheduleMonthlyResponse;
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

public class WorkScheduleMonthLoader extends BasePresenter {

    /**
     * The hash of the class name tags this loader's ResultEvents so that a shared listener can
     * pick them out.
     */
    public static Integer taskId=WorkScheduleMonthLoader.class.getName().hashCode();

    public WorkScheduleMonthLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchWorkScheduleMonth(Long userId,int year, int month) {
        WorkScheduleService service= ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        // year and month are boxed to Integer to match the request constructor and are passed
        // without any range check.
        Call<WorkScheduleMonthlyResponse> call = service.getScheduleOfUserByMonth(new WorkScheduleMonthRequestDto(userId,Integer.valueOf(year), Integer.valueOf(month)));
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<WorkScheduleMonthlyResponse>(context) {
            @Override
            public void onSuccess(Response<WorkScheduleMonthlyResponse> response) {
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

    private void handleResponse(WorkScheduleMonthlyResponse response) {
        try {
            validateMicroServiceResponse(response);
            WorkScheduleMonthlyListResponseData data = response.getData();
            if (listener != null) listener.onResult(new ResultEvent(data, taskId));
        }catch (Exception ex) {
            // Exceptions from validation, or from a null body reaching getData, both end up here:
            // the message is shown in a dialog and the listener gets an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
