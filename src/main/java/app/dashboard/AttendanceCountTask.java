package app.dashboard;

import android.content.Context;

import app.api.DashboardService;
import app.dashboard.filter.DateFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceCountResponse;
import com.dalveno.generic.response.AttendanceCountResponseData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Loads the attendance count of the filter's day from dashBoard/attendanceCount; the day-wise rows are in its list.
 */
public class AttendanceCountTask extends BasePresenter {

    public static Integer taskId = AttendanceCountTask.class.getName().hashCode();

    private DateFilter dateRange;

    public AttendanceCountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Kept by reference and read at execute time; without a date the request covers today.
     */
    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    private SearchCriteriaDTO buildCriteria() {
        Calendar date = dateRange != null && dateRange.getDate() != null ? dateRange.getDate() : Calendar.getInstance();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setFromDate(DateUtils.formatIsoDate(date));
        criteria.setToDate(DateUtils.formatIsoDate(date));
        return criteria;
    }

    private void handleResponse(AttendanceCountResponse body) {
        try {
            validateResponse(body);
            AttendanceCountResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getCount(), taskId));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    @Override
    public void execute() {
        DashboardService service = ApiClientFactory.createApiWithDefaults(context).create(DashboardService.class);
        Call<AttendanceCountResponse> call = service.getAttendanceCount(buildCriteria());
        extractEndpoint(call);
        call.enqueue(new ApiCallback<AttendanceCountResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<AttendanceCountResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
