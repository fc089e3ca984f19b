/*
 * Fetches one user's route plan for a month and hands the data to a ResultListener.
 * fetchMonthlyDetails turns the Calendar into a year and a 1-based month, enqueues the call with
 * progress shown and routes a success to handleMonthlyResponse. A transport error sends ErrorInfo
 * without a dialog. A failed check shows an error dialog and then sends ErrorInfo.
 */
package app.routeplan;

import android.content.Context;

import app.api.ZaltaRoService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.RoutePlanListDto;
import com.dalveno.generic.response.RoutePlanMonthlyDetailsResponse;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class RoutePlanMonthlyTask extends BasePresenter {
    /**
     * The class-name hash tags every event from this task.
     */
    public static Integer requestId = RoutePlanMonthlyTask.class.getName().hashCode();

    public RoutePlanMonthlyTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchMonthlyDetails(Long userId, Calendar monthAndYear) {
        // A null month returns before any request; the listener gets no event.
        if(monthAndYear == null) {return;}
        // This task builds its client with createDefaultApi, not the createApi used by the
        // delivery tasks.
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        int year = monthAndYear.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March (2) is sent as 3.
        int month = monthAndYear.get(Calendar.MONTH) + 1;
        Call<RoutePlanMonthlyDetailsResponse> baseResponseCall = apiClient.create(ZaltaRoService.class).getRoutePlanMonthlyDetails(userId,year,month);
        showProgress();
        extractEndpoint(baseResponseCall);

        baseResponseCall.enqueue(new ApiCallback<RoutePlanMonthlyDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // No dialog is shown here; only the ErrorInfo event reports the failure.
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
            @Override
            public void onSuccess(Response<RoutePlanMonthlyDetailsResponse> response) {
                hideProgress();
                handleMonthlyResponse(response.body());
            }
        });
    }

    /**
     * Only validateMicroServiceResponse guards the reply. The data is passed on even when null, so
     * listeners must handle a null payload. Any exception from the check is shown in a dialog and
     * becomes an ErrorInfo event.
     */
    private void handleMonthlyResponse(RoutePlanMonthlyDetailsResponse response) {
        try {
            validateMicroServiceResponse(response);
            RoutePlanListDto data = response.getData();
            if(listener != null) {
                listener.onResult(new ResultEvent(data, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }
}
