/*
 * Loads per-product invoice summaries for a role and an optional report filter. setFilter stores a
 * filter that every later load call reads, so the filter applies only if it is set before load,
 * and it stays in effect until replaced. load turns the filter into a SearchCriteriaDTO, picks one
 * of four service endpoints from the two role flags and enqueues the call with progress shown. The
 * body then goes through onSummaryResponse. That method checks the response, the data block and
 * the content list, and sends the list, or else an empty ErrorInfo, to the listener under
 * requestTag.
 */
package app.invoice2;

import android.content.Context;

import com.dalveno.generic.dto.OrderedProductSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponseData;
import com.dalveno.robiSfa.R;

import app.api.CustomerInvoiceApi;
import app.api.DealerInvoiceService;
import app.api.GarvoTecService;
import app.api.RetailerToDealerInvoiceService;
import app.dashboard.filter.CustomerReportFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public class InvoiceProductSummaryLoader extends BasePresenter {
    public static Integer requestTag = InvoiceProductSummaryLoader.class.getName().hashCode();

    /**
     * Null until setFilter is called; with no filter, load sends criteria that have only the
     * active flag set.
     */
    private CustomerReportFilter filter;

    public InvoiceProductSummaryLoader(Context c, ResultListener l) {
        super(c, l);
    }

    /**
     * Passing null clears the filter for later loads; a load already enqueued is unaffected.
     */
    public void setFilter(CustomerReportFilter filter) {
        this.filter = filter;
    }

    public void load(boolean isDistributor, boolean isDealer) {
        Retrofit apiProvider = ApiClientFactory.createApi(context);

        // Declared final without an initializer, so the compiler requires each of the four
        // branches below to assign it exactly once.
        final Call<InvoiceProductSummaryListResponse> apiCall;
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set for every request, whether or not a filter is present.
        searchCriteria.setActive(true);
        if (filter != null) {
            // The filter's name becomes the invoice status filter, and its start and end dates are
            // formatted with DateUtils.formatIsoDate.
            searchCriteria.setInvoiceStatusFilter(filter.getName());
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // Only one market can be sent: a filter whose market has id 7 yields the market id
            // list [7], and with no market the list is left unset.
            if (filter.getMarket() != null)
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        // Dealer and distributor use DealerInvoiceService, dealer alone the retailer-to-dealer
        // service, distributor alone GarvoTecService, and neither CustomerInvoiceApi.
        // All four return the same response type.
        if (isDealer) {
            if (isDistributor) {
                DealerInvoiceService service = apiProvider.create(DealerInvoiceService.class);
                apiCall = service.getInvoiceProductSummary(searchCriteria);
            } else {
                RetailerToDealerInvoiceService service = apiProvider.create(RetailerToDealerInvoiceService.class);
                apiCall = service.getRetailerToDealerInvoiceProductSummary(searchCriteria);
            }
        } else {
            if (isDistributor) {
                GarvoTecService service = apiProvider.create(GarvoTecService.class);
                apiCall = service.getGarvoTecProductSummary(searchCriteria);
            } else {
                CustomerInvoiceApi service = apiProvider.create(CustomerInvoiceApi.class);
                apiCall = service.getInvoiceProductSummary(searchCriteria);
            }
        }

        showProgress();
        // Receives whichever of the four calls the branches chose, so it runs after the role
        // selection.
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<InvoiceProductSummaryListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                // No dialog on a transport failure; the throwable is dropped.
                if (listener != null)
                    listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<InvoiceProductSummaryListResponse> response) {
                hideProgress();
                onSummaryResponse(response.body());
            }
        });

    }


    private void onSummaryResponse(InvoiceProductSummaryListResponse response) {
        try {
            validateResponse(response);
            InvoiceProductSummaryListResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            List<OrderedProductSummaryDTO> details = responseData.getContent();
            // An empty list passes; only a missing list is rejected.
            if (details == null)
                throw new EmptyResponseException(errorMessage, "List");
            if (listener != null)
                listener.onResult(new ResultEvent<List>(details, requestTag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
        }
    }

}
