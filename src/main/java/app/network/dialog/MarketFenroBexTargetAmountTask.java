/*
 * Fetches the target amount set for one market in one month and hands it to a listener as a
 * Double. A caller sets filter and then calls load, which derives the market list, month and year
 * from it, shows progress and enqueues the request. Both callbacks hide progress first; a reply
 * then passes through handleResponse, which delivers the total or an ErrorInfo, each tagged with
 * requestCode.
 */
package app.network.dialog;

import android.content.Context;

import app.target.api.VelviRenApi;
import app.dashboard.filter.MarketDateFilter;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponseData;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MarketFenroBexTargetAmountTask extends BasePresenter {
    /**
     * Class-name hash attached to every event from this task, success or error, so a shared
     * listener can route the result.
     */
    public static Integer requestCode = MarketFenroBexTargetAmountTask.class.getName().hashCode();
    /**
     * Consulted only inside load, so it must be assigned before load is called; missing parts are
     * sent as null parameters.
     */
    public MarketDateFilter filter;

    public MarketFenroBexTargetAmountTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Validation errors, a null data block, a null total or a null body all reach the catch, which
     * shows the message in an error dialog and reports ErrorInfo.
     */
    private void handleResponse(final MarketFenroBexTargetAmountOfMonthResponse response) {
        try {
            validateResponse(response);
            MarketFenroBexTargetAmountOfMonthResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            final Double target = data.getTotal();
            if (target == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(target, requestCode));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void setFilter(MarketDateFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        List<Long> marketIds = null;
        Integer year = null;
        Integer month = null;
        if (filter != null) {
            if (filter.getMarket() != null) {
                // The one selected market is sent as a one-element list, e.g. market id 42 becomes
                // [42].
                marketIds = Collections.singletonList(filter.getMarket().getId());
            }
            if (filter.getDate() != null) {
                // Calendar.MONTH is zero-based, so December reads 11 and is sent as 12, alongside
                // the four-digit year.
                month = filter.getDate().get(Calendar.MONTH) + 1;
                year = filter.getDate().get(Calendar.YEAR);
            }
        }
        Call<MarketFenroBexTargetAmountOfMonthResponse> call =
                apiClient
                        .create(VelviRenApi.class)
                        .marketFenroBexTargetAmountOfMonth(marketIds, year, month);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<MarketFenroBexTargetAmountOfMonthResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(
                            Response<MarketFenroBexTargetAmountOfMonthResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                });
    }
}
