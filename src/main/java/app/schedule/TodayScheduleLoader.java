/*
 * Fetches today's schedule from a call that takes no request body, started through the no-argument
 * execute override, and hands the listener a list of its entries. The call is queued
 * asynchronously, with progress shown and then hidden in both callbacks. On success the content
 * list of the validated body is forwarded. Transport or validation failures deliver an ErrorInfo
 * instead, and every event is tagged with taskId.
 */
package app.schedule;

import android.content.Context;

import com.dalveno.generic.response.MyScheduleOfTodayResponse;
import com.dalveno.generic.response.WorkScheduleTodayListResponseData;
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

import java.util.ArrayList;
import java.util.List;

public class TodayScheduleLoader extends BasePresenter {

    public static Integer taskId = TodayScheduleLoader.class.getName().hashCode();

    public TodayScheduleLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        WorkScheduleService service = ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        Call<MyScheduleOfTodayResponse> call = service.getMyScheduleOfToday();
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<MyScheduleOfTodayResponse>(context) {
                    @Override
                    public void onSuccess(Response<MyScheduleOfTodayResponse> response) {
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

    private void handleResponse(MyScheduleOfTodayResponse response) {
        try {
            validateMicroServiceResponse(response);
            WorkScheduleTodayListResponseData data = response.getData();
            // The list is declared as a raw List, so the listener gets no element type and has to
            // cast the entries itself.
            List lst;
            // A null data object becomes an empty list, so the listener still gets a List on
            // success. A null content list inside non-null data is passed on as null.
            if (data != null) lst = data.getContent();
            else lst = new ArrayList<>();
            if (listener != null) listener.onResult(new ResultEvent(lst, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
