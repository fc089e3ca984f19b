/*
 * Fetches one day's invoice total, optionally narrowed to a market and a date, and reports it as a
 * Double. loadData reads the filter, queues getInvoiceTotalOfDay with progress shown, and the
 * callback hands the body to handleTotalResponse. That handler sends either the total or an
 * ErrorInfo, both tagged with sourceId.
 */
package invoices;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.dashboard.filter.MarketDateFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.response.InvoiceTotalOfDayResponse;
import com.dalveno.generic.response.InvoiceTotalOfDayResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class InvoiceTotalTask extends BasePresenter {

    public static Integer sourceId = InvoiceTotalTask.class.getName().hashCode();

    /**
     * Public and also settable through setFilter; loadData reads it at call time, so it must be
     * set before loadData.
     */
    public MarketDateFilter filter;

    public InvoiceTotalTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null total fails just like missing data, so a listener never receives a null Double; any
     * failure shows the exception message in an error dialog first.
     */
    private void handleTotalResponse(InvoiceTotalOfDayResponse response) {
        try {
            validateResponse(response);
            InvoiceTotalOfDayResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Double total = data.getTotal();
            if(total == null){
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(total, sourceId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
            }
        }

    }

    public void setFilter(MarketDateFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadData() {
        CustomerInvoiceApi api = ApiClientFactory.createApi(context).create(CustomerInvoiceApi.class);
        // Both start as null and stay null for any part the filter lacks, and are then passed as
        // they are to the API.
        List<Long> marketIdList = null;
        String date = null;
        if (filter != null) {
            if (filter.getMarket() != null) {
                Long marketId = filter.getMarket().getId();
                // A single market becomes a one-element list, for example id 3 gives [3].
                marketIdList = Collections.singletonList(marketId);
            }
            if (filter.getDate() != null) {
                // The date is sent as an ISO-formatted string.
                date = DateUtils.formatIsoDate(filter.getDate());
            }
        }
        Call<InvoiceTotalOfDayResponse> call = api.getInvoiceTotalOfDay(date, marketIdList);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<InvoiceTotalOfDayResponse>(context) {
            @Override
            public void onError(Throwable e) {
                // An error callback only hides progress and sends ErrorInfo; this method shows no
                // dialog, unlike the failures handled after a response arrives.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
                }

            }

            @Override
            public void onSuccess(Response<InvoiceTotalOfDayResponse> response) {
                hideProgress();
                handleTotalResponse(response.body());
            }
        });
    }
}
