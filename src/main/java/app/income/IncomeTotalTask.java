package app.income;

import android.content.Context;

import app.api.IncomeService;
import app.dashboard.filter.ReportDateRange;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.response.IncomeListTotalResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the service income totals of one distributor in a date range and passes the totals on.
 */
public class IncomeTotalTask extends BasePresenter {
    public static Integer requestCode = IncomeTotalTask.class.getName().hashCode();

    private Long userId;
    private ReportDateRange dateRange;

    public IncomeTotalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDateRange(ReportDateRange dateRange) {
        this.dateRange = dateRange;
    }

    private void handleResponse(IncomeListTotalResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (response.getData() == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(response.getData(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        IncomeService api = ApiClientFactory.getApi(context).create(IncomeService.class);
        Call<IncomeListTotalResponse> call = api.listIncomeTotals(null, null, userId,
                dateRange != null ? DateUtils.formatIsoDate(dateRange.getStartDate()) : null,
                dateRange != null ? DateUtils.formatIsoDate(dateRange.getEndDate()) : null);
        extractEndpoint(call);
        call.enqueue(new ApiCallback<IncomeListTotalResponse>(context) {
            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<IncomeListTotalResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
