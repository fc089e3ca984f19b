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
import com.dalveno.generic.response.DistributorVisitSummaryResponse;
import com.dalveno.generic.response.DistributorVisitSummaryResponseData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Loads the visited, ordered and total distributor counts of the filter's day from dashBoard/distributorVisitSummary.
 */
public class DistributorVisitSummaryTask extends BasePresenter {

    public static Integer taskId = DistributorVisitSummaryTask.class.getName().hashCode();

    private DateFilter dateRange;

    public DistributorVisitSummaryTask(Context context, ResultListener listener) {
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

    private void handleResponse(DistributorVisitSummaryResponse body) {
        try {
            validateResponse(body);
            DistributorVisitSummaryResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getSummary(), taskId));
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
        Call<DistributorVisitSummaryResponse> call = service.getDistributorVisitSummary(buildCriteria());
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorVisitSummaryResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<DistributorVisitSummaryResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
