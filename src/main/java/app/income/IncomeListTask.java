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

import com.dalveno.generic.response.IncomeListResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the service incomes of one distributor in a date range and passes the list on.
 */
public class IncomeListTask extends BasePresenter {
    public static Integer requestCode = IncomeListTask.class.getName().hashCode();

    private Long userId;
    private ReportDateRange dateRange;

    public IncomeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDateRange(ReportDateRange dateRange) {
        this.dateRange = dateRange;
    }

    private void handleResponse(IncomeListResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (response.getData() == null || response.getData().getList() == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(response.getData().getList(), requestCode));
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
        Call<IncomeListResponse> call = api.listIncomes(null, null, userId,
                dateRange != null ? DateUtils.formatIsoDate(dateRange.getStartDate()) : null,
                dateRange != null ? DateUtils.formatIsoDate(dateRange.getEndDate()) : null);
        extractEndpoint(call);
        call.enqueue(new ApiCallback<IncomeListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<IncomeListResponse> response) {
                handleResponse(response.body());
            }
        });
    }
}
