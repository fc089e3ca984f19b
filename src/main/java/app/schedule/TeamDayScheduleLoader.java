/*
 * Loads one page of the team schedule for a given date. fetchTeamDaySchedule builds the request,
 * shows progress and queues the call asynchronously. Both callbacks hide progress. On success,
 * handleResponse validates the body and passes its data to the listener. Transport errors and
 * validation failures each deliver an ErrorInfo instead, so the listener hears back on both paths,
 * and every event carries taskId.
 */
package app.schedule;

import android.content.Context;

import com.dalveno.generic.dto.microservice.TeamScheduleOfDayRequestDto;
import com.dalveno.generic.response.TeamScheduleOfDayListResponseData;
import com.dalveno.generic.response.TeamScheduleOfDayResponse;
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

import java.util.UUID;

public class TeamDayScheduleLoader extends BasePresenter {

    /**
     * The hash of the class name is used as the tag on every ResultEvent from this loader, so a
     * listener shared by several loaders can tell their results apart.
     */
    public static Integer taskId = TeamDayScheduleLoader.class.getName().hashCode();

    public TeamDayScheduleLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchTeamDaySchedule(String date, int pageNumber, int recordPerPage) {
        WorkScheduleService service = ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        TeamScheduleOfDayRequestDto requestDTO = new TeamScheduleOfDayRequestDto();
        // Each call gets a new random guid, so two fetches of the same date and page still carry
        // different ids.
        requestDTO.setGuid(UUID.randomUUID().toString());
        requestDTO.setDate(date);
        requestDTO.setPageNumber(pageNumber);
        requestDTO.setRecordsPerPage(recordPerPage);
        Call<TeamScheduleOfDayResponse> call = service.getTeamScheduleOfDay(requestDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<TeamScheduleOfDayResponse>(context) {
            @Override
            public void onSuccess(Response<TeamScheduleOfDayResponse> response) {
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

    private void handleResponse(TeamScheduleOfDayResponse response) {
        try {
            validateMicroServiceResponse(response);
            // If the body is null and validation does not throw on it, this call throws, and the
            // catch below reports it like any other failure.
            TeamScheduleOfDayListResponseData data = response.getData();
            // The data object is forwarded as it is, even when null, so the listener has to cope
            // with a null payload on the success path.
            if (listener != null) listener.onResult(new ResultEvent(data, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
