/*
 * Loads the active self targets for the current month and delivers their list to a ResultListener.
 * loadData builds the search criteria from the current date on every call, so the range follows
 * the device clock rather than any stored state, and then enqueues the request. A successful body
 * must pass validateResponse and carry both a success part and a content list. Any failure,
 * including a network error, becomes a ResultEvent with an ErrorInfo tagged with taskId.
 */
package app.market;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.ResultListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DailyVelviRenApi;

import java.util.Calendar;
import java.util.List;

public class SelfVelviRenTask extends BasePresenter {

    public static Integer taskId = SelfVelviRenTask.class.getName().hashCode();

    public SelfVelviRenTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void loadData() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Each bound comes from its own Calendar.getInstance() call, so the range runs from the
        // date DateUtils.firstDayOfMonth returns for the current moment to the date
        // DateUtils.endOfMonth returns.
        Calendar start = DateUtils.firstDayOfMonth(Calendar.getInstance());
        Calendar end = DateUtils.endOfMonth(Calendar.getInstance());
        searchCriteria.setFromDate(DateUtils.formatIsoDate(start));
        searchCriteria.setToDate(DateUtils.formatIsoDate(end));
        Call<DailyVelviRenGetSelfTargetListResponse> call = api.create(DailyVelviRenApi.class).getSelfMarketTargets(searchCriteria);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DailyVelviRenGetSelfTargetListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<DailyVelviRenGetSelfTargetListResponse> response) {
                hideProgress();
                handleSelfTargetResponse(response.body());
            }
        });
    }

    private void handleSelfTargetResponse(DailyVelviRenGetSelfTargetListResponse body) {
        try {
            validateResponse(body);
            // The payload sits under getSuccess here rather than getData, and both null checks
            // below pass the same "Data" label to the exception.
            DailyVelviRenGetSelfTargetListResponseData data = body.getSuccess();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<DailySelfVelviRenRequestDTO> response = data.getContent();
            if (response == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(response, taskId));
        } catch (Exception ex) {
            // Validation and empty-response exceptions all end here, so the user sees the message
            // in an error dialog before the error event is sent.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
