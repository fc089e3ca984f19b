/*
 * Asks the customer payment API for the day's payment total, optionally narrowed to one market and
 * one date, and hands the total to the result listener. Callers set a MarketDateFilter, through
 * setFilter or the public field, before loadData. loadData turns the filter into request
 * arguments, shows progress and enqueues the call. handleResponse validates the body and requires
 * both the data block and its total. It then delivers the total as a Double payload. Transport
 * failures and exceptions in handling become ErrorInfo events under the class tag. Handling
 * exceptions also show an error dialog.
 */
package app.payment3;

import android.content.Context;

import app.api.CustomerPaymentApi;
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

import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponse;
import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class PaymentTotalOfDayPresenter extends BasePresenter {
    /**
     * Hash of the class name; listeners use it to recognise this presenter's events.
     */
    public static Integer tag = PaymentTotalOfDayPresenter.class.getName().hashCode();

    /**
     * Public and also settable through setFilter; a null filter sends the request with no date and
     * no market.
     */
    public MarketDateFilter filter;

    public PaymentTotalOfDayPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    public void setFilter(MarketDateFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadData() {
        // Built with createApi rather than createDefaultApi, which the fridge presenters use.
        CustomerPaymentApi customerPaymentApi = ApiClientFactory.createApi(context)
                .create(CustomerPaymentApi.class);
        String date = null;
        List<Long> marketIds = null;
        // Each part of the filter is optional on its own. Example: a filter with market id 7 and
        // no date sends marketIds [7] and a null date.
        if (this.filter != null) {
            if (filter.getMarket() != null) {
                // Only one market is ever sent, as a single-element list of its id.
                marketIds = Collections.singletonList(filter.getMarket().getId());
            }
            if (filter.getDate() != null) {
                // The date goes out as ISO date text produced by DateUtils.formatIsoDate.
                date = DateUtils.formatIsoDate(filter.getDate());
            }
        }
        Call<CustomerPaymentTotalOfDayResponse> apiCall = customerPaymentApi.getCustomerPaymentTotalOfDay(date, marketIds);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<CustomerPaymentTotalOfDayResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<CustomerPaymentTotalOfDayResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(CustomerPaymentTotalOfDayResponse response) {
        try {
            // Uses validateResponse, not the validateMicroServiceResponse variant that the fridge
            // presenters call.
            validateResponse(response);
            CustomerPaymentTotalOfDayResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Double total = data.getTotal();
            // A null total throws with the "List" label; a total of 0.0 is not null and is
            // delivered normally.
            if (total == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                // The payload is the Double total itself, not the data block.
                listener.onResult(new ResultEvent(total, tag));
            }
        } catch (Exception ex) {
            // The exception's message is shown in a dialog before the listener receives an empty
            // ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
