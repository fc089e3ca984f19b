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
import com.dalveno.generic.response.DistributorOrderInvoicePaymentResponse;
import com.dalveno.generic.response.DistributorOrderInvoicePaymentResponseData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Calendar;

/**
 * Loads distributor order, invoice and payment totals from dashBoard/distributorOrderInvoicePayment for one period ending on
 * the filter's day.
 */
public class DistributorOrderPaymentTask extends BasePresenter {

    public static Integer taskId = DistributorOrderPaymentTask.class.getName().hashCode();

    private DateFilter dateRange;
    private int period = 1;

    public DistributorOrderPaymentTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Kept by reference and read at execute time; without a date the request covers today.
     */
    public void setDateRange(DateFilter dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * 1: the filter's day; 2: the seven days ending on it; 3: its month up to that day. The period
     * comes back as the result's extra.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    private SearchCriteriaDTO buildCriteria() {
        Calendar date = dateRange != null && dateRange.getDate() != null ? dateRange.getDate() : Calendar.getInstance();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        Calendar from = (Calendar) date.clone();
        if (period == 2) {
            from.add(Calendar.DATE, -6);
        } else if (period == 3) {
            from.set(Calendar.DATE, 1);
        }
        criteria.setFromDate(DateUtils.formatIsoDate(from));
        criteria.setToDate(DateUtils.formatIsoDate(date));
        return criteria;
    }

    private void handleResponse(DistributorOrderInvoicePaymentResponse body) {
        try {
            validateResponse(body);
            DistributorOrderInvoicePaymentResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getDailyStatus(), taskId, period));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId, period));
            }
        }
    }

    @Override
    public void execute() {
        DashboardService service = ApiClientFactory.createApiWithDefaults(context).create(DashboardService.class);
        Call<DistributorOrderInvoicePaymentResponse> call = service.getDistributorOrderInvoicePayment(buildCriteria());
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DistributorOrderInvoicePaymentResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId, period));
                }
            }

            @Override
            public void onSuccess(Response<DistributorOrderInvoicePaymentResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
