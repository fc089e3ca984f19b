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
import com.dalveno.generic.response.NewDistributorCountResponse;
import com.dalveno.generic.response.NewDistributorCountResponseData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Loads the number of distributors added on the filter's day from dashBoard/newDistributorCount.
 */
public class NewDistributorCountTask extends BasePresenter {

    public static Integer taskId = NewDistributorCountTask.class.getName().hashCode();

    private DateFilter dateRange;

    public NewDistributorCountTask(Context context, ResultListener listener) {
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

    private void handleResponse(NewDistributorCountResponse body) {
        try {
            validateResponse(body);
            NewDistributorCountResponseData data = body.getData();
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
        Call<NewDistributorCountResponse> call = service.getNewDistributorCount(buildCriteria());
        extractEndpoint(call);
        call.enqueue(new ApiCallback<NewDistributorCountResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<NewDistributorCountResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
