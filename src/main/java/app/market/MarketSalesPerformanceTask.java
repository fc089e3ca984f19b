/*
 * Loads market sales and collection performance rows for an optional month and an optional id,
 * then hands the list to a ResultListener. Callers set the period and solnoToId before calling
 * loadData, because loadData reads both fields when it builds the search criteria and sends the
 * request. A successful body must pass validateResponse and carry both a data part and a content
 * list. Otherwise, as on a network error, the listener gets a ResultEvent with an ErrorInfo, and
 * every event is tagged with taskId.
 */
package app.market;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.ResultListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.dashboard.filter.SolnoToFilter;
import app.util2.DateUtils;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.MarketDailySalesAndCollectionPerformanceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DailyVelviRenApi;

import java.util.Calendar;
import java.util.List;

public class MarketSalesPerformanceTask extends BasePresenter {

    public static Integer taskId = MarketSalesPerformanceTask.class.getName().hashCode();

    /**
     * Null until setPeriod is called; while it is null, loadData sends no year, month or date
     * range.
     */
    private SolnoToFilter period;
    public Long solnoToId;

    public MarketSalesPerformanceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setPeriod(SolnoToFilter period) {
        this.period = period;
    }

    public void setSolnoToId(Long solnoToId) {
        this.solnoToId = solnoToId;
    }

    @Override
    public void loadData() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        if (period != null) {
            searchCriteria.setYear(period.getDate().get(Calendar.YEAR));
            // Calendar months start at zero, so a period dated in March gives 2 here and month 3
            // is sent.
            searchCriteria.setMonth(period.getDate().get(Calendar.MONTH) + 1);
            Calendar startCalendar = DateUtils.endOfMonth(period.getDate());
            // The range starts at the period's own date as given and ends at the date
            // DateUtils.endOfMonth returns for it.
            searchCriteria.setFromDate(DateUtils.formatIsoDate(period.getDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(startCalendar));
        }
        // Sent whether or not a period is set, and sent as null if setSolnoToId was never
        // called.
        searchCriteria.setSolnoToId(solnoToId);
        Call<MarketSalesCollectionPerformanceListResponse> call = api.create(DailyVelviRenApi.class).listMarketSalesCollectionPerformance(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MarketSalesCollectionPerformanceListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }

            @Override
            public void onSuccess(Response<MarketSalesCollectionPerformanceListResponse> response) {
                hideProgress();
                handleSalesResponse(response.body());
            }
        });
    }

    private void handleSalesResponse(MarketSalesCollectionPerformanceListResponse body) {
        try {
            validateResponse(body);
            MarketSalesCollectionPerformanceListResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<MarketDailySalesAndCollectionPerformanceDTO> response = data.getContent();
            // A missing list is reported separately from missing data, with "List" instead of
            // "Data" passed to the exception.
            if (response == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(response, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }
}
