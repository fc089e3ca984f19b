/*
 * Fetches a list of invoices for the listener. loadData builds search criteria from the optional
 * filter and order id set beforehand, then enqueues an asynchronous request. handleInvoices turns
 * the reply into either the list of GarvoTecDTO items or an ErrorInfo. Every outcome reaches the
 * listener as a ResultEvent tagged with resultTag, and the progress indicator shown before the
 * request is hidden in both callbacks.
 */
package app.garvotec;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GarvoTecListResponse;
import com.dalveno.generic.response.GarvoTecListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.GarvoTecService;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard.filter.CustomerReportFilter;

import app.util2.UiHelper;
import app.util2.DateUtils;

import java.util.Collections;
import java.util.List;

/**
 * Load distributor invoice list from API
 */

public class GarvoTecList extends BasePresenter {
    /**
     * Hash of the class name, attached to every event this presenter sends so that a listener
     * serving several presenters can tell the results apart.
     */
    public static Integer resultTag = GarvoTecList.class.getName().hashCode();
    private CustomerReportFilter filter;
    private Long orderId;

    public GarvoTecList(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A missing data object throws EmptyResponseException labelled "Data", and missing content
     * throws one labelled "Details". Any exception from validation or these checks shows an error
     * dialog and is then reported as ErrorInfo, so the listener hears back once either way.
     */
    private void handleInvoices(GarvoTecListResponse response) {
        try {
            // validate API data and extract invoices from it
            validateResponse(response);
            GarvoTecListResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<GarvoTecDTO> details = data.getContent();
            if(details == null) throw new EmptyResponseException(errorMessage, "Details");

            if (listener != null) listener.onResult(new ResultEvent(details, resultTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    /**
     * Both setters only store values. loadData reads them when it builds the request, so they must
     * be set before it is called.
     */
    public void setFilter(CustomerReportFilter filter) {
        this.filter = filter;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void loadData() {
        // create api service
        Retrofit client = ApiClientFactory.createApi(context);
        GarvoTecService service = client.create(GarvoTecService.class);

        // configure filters
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // With no filter, the criteria carry only the order id, if one is set. The status comes
        // from the filter's name, and a market, when present, becomes a one-element id list.
        if (filter != null) {
            dto.setInvoiceStatusFilter(filter.getName());
            dto.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            dto.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // market/point
            if (filter.getMarket() != null)
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
        }
        if (orderId != null) {
            dto.setOrderId(orderId);
        }

        // get api call to server
        final Call<GarvoTecListResponse> call = service.listDistributorInvoices(dto);
        // call the service
        showProgress();
        extractEndpoint(call);
        // Each path calls hideProgress first, matching the showProgress above. A transport failure
        // reports ErrorInfo without the dialog that handleInvoices shows.
        call.enqueue(new ApiCallback<GarvoTecListResponse>(context) {
            // check service call failure
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<GarvoTecListResponse> response) {
                hideProgress();
                handleInvoices(response.body());
            }
        });
    }
}
