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

import com.dalveno.generic.response.OrderedRetailerCountResponse;
import com.dalveno.generic.response.OrderedRetailerCountResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

/**
 * Loads how many retailers ordered, for an optional market and date, and reports the count as an
 * Integer event.
 */
public class OrderedRetailerCountPresenter extends BasePresenter {
    /**
     * Event tag for this presenter, taken from the class name's hash so it does not match the
     * other presenters' tags.
     */
    public static Integer requestId = OrderedRetailerCountPresenter.class.getName().hashCode();
    private MarketDateFilter filter;

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public OrderedRetailerCountPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link OrderedRetailerCountResponse}
     */
    private void handleResponse(OrderedRetailerCountResponse response) {
        try {
            validateResponse(response);
            OrderedRetailerCountResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Integer count = data.getCount();
            // Only a null count is rejected. Zero is a valid count and is passed on.
            if (count == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(count, requestId));
            }
        } catch (Exception ex) {
            // Every failure, validation included, ends with an error dialog plus an ErrorInfo
            // event under the same requestId. The listener always hears back from this path.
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
        // Left null when the filter or its part is unset, and passed to the call as null.
        String strDate = null;
        List<Long> marketIds = null;
        if (filter != null) {
            if (filter.getMarket() != null) {
                // The one selected market is wrapped as a single-element list, e.g. id 5 becomes
                // [5].
                marketIds = Collections.singletonList(filter.getMarket().getId());
            }
            if (filter.getDate() != null) {
                strDate = DateUtils.formatIsoDate(filter.getDate());
            }
        }
        final Call<OrderedRetailerCountResponse> call = retailerPjpApi.getOrderedRetailerCount(strDate, marketIds);
        // Shown before the call is enqueued. Each callback hides it before reporting anything.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<OrderedRetailerCountResponse>(context) {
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
            public void onSuccess(Response<OrderedRetailerCountResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}
