/*
 * Loads the dealer payment list and reports it to a ResultListener under requestTag. The optional
 * filter set through setFilter is turned into a search DTO each time load runs. The request is
 * enqueued with progress shown. The callback hides progress and passes the body to
 * handleListResponse. That method forwards the data when it has content and reports ErrorInfo
 * otherwise.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerPaymentListResponse;
import com.dalveno.generic.response.DealerPaymentListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DealerPaymentApi;

import app.dashboard.filter.DealerReportFilter;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import java.util.Collections;

import app.util2.DateUtils;
import app.util2.UiHelper;

public class DealerPaymentListTask extends BasePresenter {

    public static Integer requestTag = DealerPaymentListTask.class.getName().hashCode();

    /**
     * Optional. When it is null, the search asks only for active payments, with no dealer,
     * distributor, date, market or approve constraints.
     */
    private DealerReportFilter filter;

    public DealerPaymentListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(DealerPaymentListResponse response) {
        try {
            this.validateResponse(response);
            DealerPaymentListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Only a null content list is rejected; an empty list passes and reaches the listener
            // as a normal result.
            if (data.getContent() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void setFilter(DealerReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Active is always requested, whether or not a filter is set.
        dto.setActive(true);
        if (filter != null){
            if (filter.getDealer() != null){
                // Dealer, distributor and market ids are set only when the matching filter entry
                // exists.
                dto.setDealerId(filter.getDealer().getId());
            }
            if (filter.getDistributor() != null){
                dto.setDistributorId(filter.getDistributor().getId());
            }
            // The filter's name is sent as the approval filter value.
            dto.setApproveFilter(filter.getName());
            // Dates are sent as ISO-formatted strings from the filter's start and end dates.
            dto.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            dto.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            if (filter.getMarket() != null){
                // Only one market can be filtered, sent as a single-element list.
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // The DTO is rebuilt on every load, so changes to the filter take effect on the next call.
        Call<DealerPaymentListResponse> call =
                apiClient.create(DealerPaymentApi.class).listPayments(dto);
        this.showProgress();
        this.extractEndpoint(call);
        call.enqueue(
                new ApiCallback<DealerPaymentListResponse>(context) {
                    @Override
                    public void onSuccess(Response<DealerPaymentListResponse> response) {
                        hideProgress();
                        handleListResponse(response.body());
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        // On network failure the listener gets ErrorInfo, and no dialog is shown
                        // here.
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }
                });
    }
}
