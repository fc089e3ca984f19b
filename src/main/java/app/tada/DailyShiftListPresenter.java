/*
 * Fetches the daily shift list and reports the result to the listener as a ResultEvent tagged with
 * requestId. loadData builds a Retrofit client whose timeout depends on the flag set through
 * setShowProgress, enqueues the call, and passes a successful body to handleResponse, which
 * unwraps the data content. Errors reach the listener either as the raw Throwable or as an
 * ErrorInfo, depending on forceRefresh. The flag is read only when loadData builds the client, so
 * setShowProgress must come first to have any effect.
 */
package app.tada;

import android.content.Context;

import app.api.DailyShiftApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.microservice.MyAttendanceDto.DailyShiftDto;
import com.dalveno.generic.response.DailyShiftListResponse;
import com.dalveno.generic.response.DailyShiftListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class DailyShiftListPresenter extends BasePresenter {
    /**
     * Hash of the class name; a listener compares a ResultEvent's id with this to know the event
     * came from this presenter.
     */
    public static Integer requestId = DailyShiftListPresenter.class.getName().hashCode();
    private boolean showProgress = false;

    public DailyShiftListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Load the daily shift list
     *
     * @param forceRefresh when set, a failure passes the throwable on to the listener
     */
    public void loadData(boolean forceRefresh) {
        int timeout = 60;
        // 60 by default, 15 once setShowProgress(true) has been called, e.g.
        // setShowProgress(true).loadData(...) builds the client with 15.
        if (showProgress) timeout = 15;
        Retrofit client = ApiClientFactory.createApiWithTimeout(context, timeout);
        DailyShiftApi service = client.create(DailyShiftApi.class);
        Call<DailyShiftListResponse> call = service.listDailyShifts();
        ApiCallback<DailyShiftListResponse> callback = new ApiCallback<DailyShiftListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    Object data = t;
                    // When forceRefresh is false the throwable is replaced by an empty ErrorInfo,
                    // the same type handleResponse sends on failure; when true the listener
                    // receives the Throwable itself.
                    if (!forceRefresh) {
                        data = new ErrorInfo();
                    }
                    listener.onResult(new ResultEvent(data, requestId));
                }
            }

            @Override
            public void onSuccess(Response<DailyShiftListResponse> response) {
                handleResponse(response.body());
            }
        };
        // The same flag that decides whether the throwable is forwarded is also handed to the
        // callback's setSuppressTimeoutError.
        callback.setSuppressTimeoutError(forceRefresh);
        call.enqueue(callback);
    }

    /**
     * Handle the response after the API call
     *
     * @param response from API call
     */
    private void handleResponse(DailyShiftListResponse response) {
        try {
            // Any exception from validation, or the EmptyResponseException for missing data, falls
            // to the catch, which shows the message and then sends an ErrorInfo.
            validateMicroServiceResponse(response);
            DailyShiftListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException("Data");
            }
            // The content list is sent as is, with no null or empty check.
            List<DailyShiftDto> list = data.getContent();
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    /**
     * Selects the shorter request timeout when set
     *
     * @param showProgress true/false
     */
    public BasePresenter setShowProgress(boolean showProgress) {
        // Returns this, typed as BasePresenter, so the call can be chained before loadData.
        this.showProgress = showProgress;
        return this;
    }
}
