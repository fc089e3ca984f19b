/*
 * Builds search criteria from a stored sales filter, posts them to the order summary API and
 * delivers the returned list of per-product summaries to the listener. Callers set the filter with
 * setFilter and then trigger loadData. The filter stays in place between calls, so later loads
 * reuse it until it is replaced. Results and failures arrive as ResultEvents tagged with loaderId.
 */
package app.order4;

import android.content.Context;

import app.api.RetailerOrderSummaryApi;
import app.dashboard.filter.SalesFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class OrderProductSummaryLoader extends BasePresenter {

    public static Integer loaderId = OrderProductSummaryLoader.class.getName().hashCode();
    /**
     * Null until setFilter is called; loadData reads it each time it runs.
     */
    private SalesFilter filter;

    public OrderProductSummaryLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Uses the same unwrapping as the other loaders: a validated body, then data, then content. A
     * null list throws rather than being treated as empty, while an empty list is passed on as a
     * success.
     */
    private void handleResponse(RetailerOrderProductSummaryListResponse response) {
        try {
            validateResponse(response);
            RetailerOrderProductSummaryListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<OrderedProductSummaryDTO> list = data.getContent();
            if (list == null)
                throw new EmptyResponseException(errorMessage, "List");

            if (listener != null)// success
                listener.onResult(new ResultEvent(list, loaderId));
        } catch (Exception ex) {
            //error
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)//notify error
                listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
        }
    }

    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }



    @Override
    public void loadData()
    {
        Retrofit client = ApiClientFactory.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Active is set whatever the filter holds, so a null filter sends criteria with only this
        // flag.
        searchCriteria.setActive(true);
        if (filter != null)
        {
            // Filter fields are reused under other criteria names: name becomes approveFilter,
            // code the order type, active the completion flag, and description, below, the payment
            // type.
            searchCriteria.setApproveFilter(filter.getName());
            searchCriteria.setOrderType(filter.getCode());
            searchCriteria.setIsComplete(filter.getActive());
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate() ));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // Market, distributor and customer are optional, and each is only set when present. A
            // market becomes a one-element id list, so market 12 gives [12].
            if (filter.getMarket() != null)
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            searchCriteria.setPaymentType(filter.getDescription());
            if (filter.getDistributor() != null)
                searchCriteria.setDistributorId(filter.getDistributor().getId());
            if (filter.getCustomer() != null) searchCriteria.setCustomerId(filter.getCustomer().getId());
        }
        // Unlike the report loaders, this goes through the main Retrofit client and sends the
        // criteria as a single object.
        Call<RetailerOrderProductSummaryListResponse> call = client.create(RetailerOrderSummaryApi.class)
                .getProductSummary(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<RetailerOrderProductSummaryListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null)//notify error
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }

            @Override
            public void onSuccess(Response<RetailerOrderProductSummaryListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
