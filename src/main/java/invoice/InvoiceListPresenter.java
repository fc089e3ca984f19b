/*
 * Lists customer invoices for a date range, one page request at a time. setFilter stores the
 * range. loadPage, an override of the base presenter's method, sends its start and end dates and
 * shows progress while the call runs. handleListResponse checks the reply, updates the paging
 * state and passes the content list to the listener. Failures reach the listener as ErrorInfo.
 */
package invoice;

import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.exception.EmptyResponseException;
import app.movement.DateRange;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponse;
import com.dalveno.generic.response.fmcgCustomerInvoiceListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class InvoiceListPresenter extends BasePresenter {
    public static Integer requestCode = InvoiceListPresenter.class.getName().hashCode();

    /**
     * Must be set through setFilter before loadPage runs, because loadPage reads both of its dates
     * without a null check.
     */
    private DateRange m_filter;

    public InvoiceListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handleListResponse(fmcgCustomerInvoiceListResponse response) {
        try {
            validateMicroServiceResponse(response);
            fmcgCustomerInvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<CustomerInvoiceListDTO> content = data.getContent();
            // Paging state is updated from the reply before the listener is notified, so a
            // listener that asks for the next page sees the new state.
            checkHasMorePages(data);
            if (listener != null) {
                // The list is sent as returned by the reply; whether it can be empty or null
                // depends on the server.
                listener.onResult(new ResultEvent(content, requestCode));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    /**
     * Stores only the range; no request starts until loadPage is called.
     */
    public void setFilter(DateRange filter) { m_filter = filter; }

    @Override
    public void loadPage() {
        // The territory and division filters are always sent as null, so only the date range
        // narrows the list.
        List<Long> territoryId = null;
        String divisionId = null;

        CustomerInvoiceApi api = ApiClientFactory.createDefaultApi(context).create(CustomerInvoiceApi.class);
        Call<fmcgCustomerInvoiceListResponse> call = api.listFmcgCustomerInvoices(DateUtils.formatIsoDate(m_filter.getStartDate()), DateUtils.formatIsoDate(m_filter.getEndDate()),
                territoryId, divisionId);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<fmcgCustomerInvoiceListResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<fmcgCustomerInvoiceListResponse> response) {
                // Hiding progress first means a dialog from handleListResponse is not covered by
                // the progress indicator.
                hideProgress();
                fmcgCustomerInvoiceListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }
}
