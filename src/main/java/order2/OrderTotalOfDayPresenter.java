package order2;

import android.content.Context;

import app.api.FenroBexApi;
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

import com.dalveno.generic.dto.microservice.OrderAmountAndCountDto;
import com.dalveno.generic.response.OrderTotalOfDayResponse;
import com.dalveno.generic.response.OrderTotalOfDayResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

/**
 * Loads the order total for one day and reports it to the listener as a single
 * OrderAmountAndCountDto. Market and date both come from the optional filter.
 */
public class OrderTotalOfDayPresenter extends BasePresenter {
    /**
     * Tags every event from this presenter. It is derived from the class name, so it differs from
     * the other presenters' tags and a shared listener can route by it.
     */
    public static Integer requestId = OrderTotalOfDayPresenter.class.getName().hashCode();
    public MarketDateFilter filter;

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public OrderTotalOfDayPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link OrderTotalOfDayResponse}
     */
    private void handleResponse(OrderTotalOfDayResponse response) {
        try {
            validateResponse(response);
            OrderTotalOfDayResponseData data = response.getData();
            if (data == null) {
                // A null data object or a null dto ends in the catch below instead of reaching the
                // listener as a result.
                throw new EmptyResponseException(errorMessage, "Data");
            }
            OrderAmountAndCountDto list = data.getDto();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestId));
            }
        } catch (Exception ex) {
            // Any failure, including one raised by validateResponse, shows a dialog and sends an
            // ErrorInfo event under the same requestId. The payload type tells success from error.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>setter for filter</p>
     *
     * @param filter {@link MarketDateFilter}
     */
    public void setFilter(MarketDateFilter filter) {
        this.filter = filter;
    }

    /**
     * <p>get data</p>
     */
    @Override
    public void loadData() {
        FenroBexApi retailerPjpApi = ApiClientFactory.createApi(context).create(FenroBexApi.class);
        // Both stay null when no filter is set, or when the filter lacks that part. They are then
        // passed to the call as null.
        String strDate = null;
        List<Long> marketIds = null;
        if (filter != null) {
            if (filter.getMarket() != null) {
                // The single selected market is sent as a one-element list, e.g. market id 12
                // becomes [12].
                marketIds = Collections.singletonList(filter.getMarket().getId());
            }
            if (filter.getDate() != null) {
                strDate = DateUtils.formatIsoDate(filter.getDate());
            }
        }
        final Call<OrderTotalOfDayResponse> call = retailerPjpApi.getOrderTotalOfDay(strDate, marketIds);
        // Progress is shown before enqueueing and hidden first in both callbacks below.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<OrderTotalOfDayResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            /**
             * <p>on network connection success</p>
             *
             * @param response {@link Response}
             */
            @Override
            public void onSuccess(Response<OrderTotalOfDayResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}
