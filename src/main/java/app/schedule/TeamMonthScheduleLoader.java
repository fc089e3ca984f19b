/*
 * Loads one page of a user's team schedule for a month, filtered by a search key. The request is
 * built from the arguments plus a fresh random guid and a fixed plan filter. It is then queued
 * asynchronously with progress shown, and both callbacks hide progress. On success the body is
 * validated and its data, possibly null, is passed to the listener. Any exception here, or a
 * transport error, sends an ErrorInfo instead, tagged with taskId.
 */
package app.schedule;

import android.content.Context;

import com.dalveno.generic.dto.microservice.TeamScheduleOfMonthRequestDto;
import com.dalveno.generic.response.TeamScheduleOfMonthListResponseData;
import com.dalveno.generic.response.TeamScheduleOfMonthResponse;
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

public class TeamMonthScheduleLoader extends BasePresenter {

    /**
     * This tag for the loader's ResultEvents comes from the hash of the class name, so a shared
     * listener can tell them from other loaders' results.
     */
    public static Integer taskId = TeamMonthScheduleLoader.class.getName().hashCode();

    public TeamMonthScheduleLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchTeamMonthSchedule(Long userId, int year, int month, int pageNumber, int recordPerPage, String searchKey) {
        WorkScheduleService service = ApiClientFactory.DEFAULT_INSTANCE(context).create(WorkScheduleService.class);
        TeamScheduleOfMonthRequestDto requestDTO = new TeamScheduleOfMonthRequestDto();
        requestDTO.setGuid(UUID.randomUUID().toString());
        requestDTO.setUserId(userId);
        requestDTO.setYear(year);
        requestDTO.setMonth(month);
        requestDTO.setPageNumber(pageNumber);
        requestDTO.setRecordsPerPage(recordPerPage);
        requestDTO.setSearchKey(searchKey);
        // The plan filter is always "ALL" here, so callers of this method cannot narrow it.
        requestDTO.setHasPlan("ALL");
        Call<TeamScheduleOfMonthResponse> call = service.getTeamScheduleOfMonth(requestDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<TeamScheduleOfMonthResponse>(context) {
            @Override
            public void onSuccess(Response<TeamScheduleOfMonthResponse> response) {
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

    private void handleResponse(TeamScheduleOfMonthResponse response) {
        try {
            validateMicroServiceResponse(response);
            TeamScheduleOfMonthListResponseData data = response.getData();
            if (listener != null) listener.onResult(new ResultEvent(data, taskId));
        } catch (Exception ex) {
            // The dialog shows the exception message, while the listener only receives a fresh
            // ErrorInfo, the same as it gets for a transport error.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
