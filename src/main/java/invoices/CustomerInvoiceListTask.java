/*
 * Loads the customer invoice list for a report filter and an optional order id, and delivers the
 * list to a ResultListener. setFilter and setOrderId store the criteria, and loadData reads them
 * at call time, so they must be set first. loadData turns them into a SearchCriteriaDTO, queues
 * the request and shows progress until the callback arrives. handleInvoiceListResponse checks the
 * body and sends either the invoice list or an ErrorInfo, both tagged with sourceId.
 */
package invoices;

import android.content.Context;

import app.api.CustomerInvoiceApi;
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

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

public class CustomerInvoiceListTask extends BasePresenter {

    public static Integer sourceId = CustomerInvoiceListTask.class.getName().hashCode();

    /**
     * Optional; when null, loadData sends criteria with no status, date or market set.
     */
    private CustomerReportFilter filter;
    private Long orderId;

    public CustomerInvoiceListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Data and its content list must both be non-null; the list itself, not the data wrapper, goes
     * to the listener, and any failure shows an error dialog before the ErrorInfo event.
     */
    private void handleInvoiceListResponse(CustomerInvoiceListResponse response) {
        try {
            validateResponse(response);
            CustomerInvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<CustomerInvoiceDTO> content = data.getContent();
            if (content == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(content, sourceId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
            }
        }

    }

    public void setFilter(CustomerReportFilter filter) {
        this.filter = filter;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void loadData() {
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The filter's name doubles as the invoice status filter, and its start and end dates are
        // sent as ISO-formatted strings.
        if (filter != null) {
            criteria.setInvoiceStatusFilter(filter.getName());
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));

            // The API takes a list of markets but the filter holds at most one, so a market with
            // id 7 becomes the one-element list [7]; with no market the list is left unset.
            if (filter.getMarket() != null) {
                Long marketId = filter.getMarket().getId();
                criteria.setMarketIdList(Collections.singletonList(marketId));
            }
        }
        // Set outside the filter check, so a null orderId is sent as null even when a filter is
        // present.
        criteria.setOrderId(orderId);
        Call<CustomerInvoiceListResponse> call = client.create(CustomerInvoiceApi.class).listCustomerInvoices(criteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<CustomerInvoiceListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), sourceId));
                }

            }

            @Override
            public void onSuccess(Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                handleInvoiceListResponse(response.body());
            }
        });
    }
}
