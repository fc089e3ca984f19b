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
import com.dalveno.generic.response.DayWiseCustomerOrderResponse;
import com.dalveno.generic.response.DayWiseCustomerOrderResponseData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Loads the day-wise customer order amounts of the filter's day from dashBoard/customerOrder.
 */
public class DayWiseOrderTask extends BasePresenter {

    public static Integer taskId = DayWiseOrderTask.class.getName().hashCode();

    private DateFilter dateRange;

    public DayWiseOrderTask(Context context, ResultListener listener) {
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

    private void handleResponse(DayWiseCustomerOrderResponse body) {
        try {
            validateResponse(body);
            DayWiseCustomerOrderResponseData data = body.getData();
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
        Call<DayWiseCustomerOrderResponse> call = service.getDayWiseCustomerOrder(buildCriteria());
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DayWiseCustomerOrderResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<DayWiseCustomerOrderResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
