/*
 * Loads a monthly order summary for a market and delivers the list of OrderSummaryDTO rows to the
 * ResultListener under requestCode. The caller sets marketId with setMarketId, then calls
 * loadSummary with a date, and only that date's year and month are sent. The Retrofit call is
 * enqueued with progress shown, and both callback paths hide progress. handleResponse unwraps
 * data.getContent(), or on any exception shows an error dialog and reports ErrorInfo.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.generic.dto.OrderSummaryRequest;
import com.dalveno.generic.response.OrderSummaryResponse;
import com.dalveno.robiSfa.R;

import app.api2.FenroBexApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class OrderSummaryTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = OrderSummaryTask.class.getName().hashCode();
    /**
     * Read by loadSummary each time it builds a request. It stays null until setMarketId is
     * called, and null is then what gets sent.
     */
    private Long marketId;

    public OrderSummaryTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null date falls back to the current date and time, so loadSummary(null) asks for the
     * current month.
     */
    public void loadSummary(Calendar summaryDate) {
        if (summaryDate == null) {
            summaryDate = Calendar.getInstance();
        }
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        int year = summaryDate.get(Calendar.YEAR);
        // Calendar months are zero-based
        int month = summaryDate.get(Calendar.MONTH) + 1;
        OrderSummaryRequest requestDto = new OrderSummaryRequest();
        requestDto.setYear(year);
        requestDto.setMonth(month);
        requestDto.setMarketId(marketId);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<OrderSummaryResponse> call = api.getOrderSummary(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<OrderSummaryResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<OrderSummaryResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
    private void handleResponse(OrderSummaryResponse response) {
        try {
            validateMicroServiceResponse(response);
            // If getData() returns null, this line throws and the catch reports ErrorInfo. A null
            // content list, by contrast, is passed to the listener as is.
            List<OrderSummaryDTO> list = response.getData().getContent();
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * The value is read when the request is built, so it must be set before loadSummary to apply
     * to that call. A later change affects only the next request.
     */
    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
