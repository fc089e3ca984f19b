/*
 * Searches dealer invoices and passes the result data to a ResultListener. Callers set an optional
 * CustomerReportFilter and order id, then call execute. execute turns them into a
 * SearchCriteriaDTO that always asks for active records. handleListResponse requires both the data
 * object and its content to be non-null and dispatches the data object, not the content alone.
 * Errors produce an empty ErrorInfo event tagged with taskId, with a dialog only for failures
 * found while handling the reply.
 */
package dealer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerInvoiceListResponse;
import com.dalveno.generic.response.DealerInvoiceListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DealerInvoiceService;

import java.util.Collections;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.dashboard.filter.CustomerReportFilter;

import app.util2.UiHelper;
import app.util2.DateUtils;

/**
 * 
 * Gets the dealer invoice list.
 *
 */
public class DealerInvoiceListTask extends BasePresenter
{
    /**
     * Optional; when null, no status, date or market criteria are sent. The filter stays set
     * across calls, so a later execute reuses it until it is replaced.
     */
    private CustomerReportFilter filter;
    /**
     * Copied into the criteria on every execute, even when null.
     */
    private Long                 orderId;

    public DealerInvoiceListTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    public void setFilter(CustomerReportFilter filter)
    {
        this.filter = filter;
    }

    public void setOrderId(Long orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Setters must run before execute, because the criteria are built from the fields at the
     * moment of the call.
     */
    @Override
    public void execute()
    {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DealerInvoiceService service = apiClient.create(DealerInvoiceService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setOrderId(orderId);
        if(filter != null)
        {
            // The filter's name is sent as the invoice status filter.
            searchCriteria.setInvoiceStatusFilter(filter.getName());
            // Start and end dates become ISO date strings through DateUtils.formatIsoDate; how a
            // null date is handled depends on that method.
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            // The criteria take a list of market ids but the filter holds one market, so its id is
            // wrapped as a single-element list. With no market, the list is left unset.
            if(filter.getMarket() != null)
            {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        Call<DealerInvoiceListResponse> call = service.listDealerInvoices(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerInvoiceListResponse>(context) {
            @Override
            public void onSuccess(Response<DealerInvoiceListResponse> response)
            {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                // Network failures send an empty ErrorInfo without a dialog.
                hideProgress();
                if(listener != null)
                {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }
        });
    }

    private void handleListResponse(DealerInvoiceListResponse response)
    {
        try
        {
            validateResponse(response);
            DealerInvoiceListResponseData data = response.getData();
            if(data == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // An empty content list passes; only a null one is rejected, so "no invoices" reaches
            // the listener as a normal result.
            if(data.getContent() == null)
            {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // if all ok then dispatch the response
            if(listener != null)
            {
                listener.onResult(new ResultEvent(data, taskId));
            }

        }
        catch(Exception ex)
        {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null)
            {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    /**
     * The hash of the fully qualified class name tags every ResultEvent from this class, so
     * results can be told apart by task.
     */
    public static Integer taskId = DealerInvoiceListTask.class.getName().hashCode();
}
