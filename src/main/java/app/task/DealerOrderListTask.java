/*
 * Builds a SearchCriteriaDTO from an optional SalesFilter and fetches the order list through
 * DealerOrderApi.listOrders. The caller sets the filter with setFilter and then calls load. load
 * copies the filter fields into the criteria, shows progress and enqueues the call.
 * handleListResponse requires valid data with non-null content and forwards that data object to
 * the listener under requestCode. Every failure path sends an ErrorInfo event instead.
 */
package app.task;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerOrderListResponse;
import com.dalveno.generic.response.DealerOrderListResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerOrderApi;
import app.dashboard.filter.SalesFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;

/**
 * A task to load list of order
 */
public class DealerOrderListTask extends BasePresenter {

    /**
     * Tag on every ResultEvent from this task, derived from the class name hash.
     */
    public static Integer requestCode = DealerOrderListTask.class.getName().hashCode();

    /**
     * Read only when load runs; while it is null, the request carries only the active flag.
     */
    private SalesFilter filter;

    public DealerOrderListTask(final Context context, final ResultListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the whole list data object, not just its content, so any extra fields
     * it holds stay available to the caller.
     */
    private void handleListResponse(final DealerOrderListResponse response) {
        try {
            validateResponse(response);
            final DealerOrderListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Only a null content list is rejected; an empty list is a valid result and is
            // forwarded.
            if (data.getContent() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // everything looks good
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (final Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * Takes effect on the next load call; a request already enqueued keeps the criteria it was
     * built with.
     */
    public void setFilter(final SalesFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load() {
        final Retrofit network = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The active flag is set to true on every request, whether or not a filter is present.
        searchCriteria.setActive(Boolean.TRUE);
        if (filter != null) {
            if (filter.getDistributor() != null) {
                searchCriteria.setDistributorId(filter.getDistributor().getId());
            }
            if (filter.getDealer() != null) {
                searchCriteria.setDealerId(filter.getDealer().getId());
            }

            // The start and end dates are always copied when a filter exists, unlike distributor,
            // dealer and market, which are copied only when non-null.
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));

            // Generic filter fields are reused for order criteria: name is the approve filter,
            // code the order type, active the completion flag, and description the payment type.
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setOrderType(filter.getCode());
            searchCriteria.setIsComplete(filter.getActive());
            if (filter.getMarket() != null) {
                // Only one market can be chosen, so its id is wrapped in a one-element list; for
                // example, market 7 is sent as [7].
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            searchCriteria.setPaymentType(AppUtils.normalizeText(filter.getDescription()));
        }

        final Call<DealerOrderListResponse> call =
                network.create(DealerOrderApi.class).listOrders(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<DealerOrderListResponse>(context) {

                    @Override
                    public void onError(final Throwable e) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(final Response<DealerOrderListResponse> response) {
                        hideProgress();
                        final DealerOrderListResponse resp = response.body();
                        handleListResponse(resp);
                    }
                });
    }
}
