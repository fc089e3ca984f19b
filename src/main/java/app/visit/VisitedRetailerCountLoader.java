/*
 * Asks the server for the number of visited retailers, optionally narrowed to one market and one
 * date, and passes the count to the listener. Criteria are set with setCriteria or the public
 * field before loadData runs. loadData turns them into request parameters, shows progress and
 * enqueues the call. A reply goes to handleResponse. Network errors and bad replies end in an
 * ErrorInfo event, and a valid reply ends in the Integer count, each under requestCode.
 */
package app.visit;

import app.api.CustomerEngagementApi;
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

import android.content.Context;

import com.dalveno.generic.response.VisitedRetailerCountResponse;
import com.dalveno.generic.response.VisitedRetailerCountResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

/**
 * Class to load visited retailer count
 *
 */
public class VisitedRetailerCountLoader extends BasePresenter {

    /**
     * Tags both the count and ErrorInfo events so the listener can tell them from other
     * presenters' results.
     */
    public static Integer requestCode = VisitedRetailerCountLoader.class.getName().hashCode();

    /**
     * Public and mutable, and read only when loadData runs, so a change made later applies to the
     * next load.
     */
    public MarketDateFilter criteria;

    public VisitedRetailerCountLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handles visited retailer count response
     *
     * @param response
     */
    private void handleResponse(VisitedRetailerCountResponse response) {
        try {
            validateResponse(response);
            VisitedRetailerCountResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Integer count = responseData.getCount();
            // A zero count is a valid result; only a missing count is an error.
            if (count == null)
                throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) {
                listener.onResult(new ResultEvent(count, requestCode));
            }
        } catch (Exception e) {
            // The user sees the failure in a dialog, and the listener still gets an ErrorInfo so
            // it can stop waiting.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());

            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * Sets search criteria to load visited retailer count
     *
     * @param criteria
     */
    public void setCriteria(MarketDateFilter criteria) {
        this.criteria = criteria;
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        CustomerEngagementApi service = apiClient.create(CustomerEngagementApi.class);

        // Each filter left unset stays null and is passed as null. With no criteria at all, both
        // parameters are null.
        List<Long> marketIds = null;
        String date = null;
        if (criteria != null) {
            if (criteria.getMarket() != null) {
                // The API takes a list, so the single chosen market is wrapped as a one-element
                // list; for example, market id 42 becomes [42].
                marketIds = Collections.singletonList(criteria.getMarket().getId());
            }
            if (criteria.getDate() != null) {
                // The date is sent as text in the form produced by DateUtils.formatIsoDate.
                date = DateUtils.formatIsoDate(criteria.getDate());
            }
        }

        Call<VisitedRetailerCountResponse> apiCall =
                service.getVisitedRetailerCount(date, marketIds);

        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<VisitedRetailerCountResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<VisitedRetailerCountResponse> response) {
                hideProgress();
                // A null body makes handleResponse throw inside its try, which turns it into a
                // dialog and an ErrorInfo event.
                handleResponse(response.body());
            }
        });
    }

}
