/*
 * Asks the server, through createInvoiceFromOrder, to create an invoice from a given id and
 * reports the new record's id. loadInvoice stores the id, queues the call and shows progress.
 * handleAddResponse checks the reply and sends a ResultEvent holding the new id or an ErrorInfo,
 * each carrying the requested id as its third argument. setProgressCounts can be chained before
 * loadInvoice so the progress dialog reads as step m of n when several invoices are created in
 * turn.
 */
package invoices;

import android.app.ProgressDialog;
import android.content.Context;

import app.api.CustomerInvoiceApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class InvoiceCreateTask extends BasePresenter {

    public static Integer sourceId = InvoiceCreateTask.class.getName().hashCode();

    /**
     * Both counts must be non-null for the m-of-n dialog; otherwise the base progress is shown.
     */
    private Integer currentIndex;
    private Integer totalCount;
    private Long invoiceId;

    public InvoiceCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(id, sourceId, invoiceId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), sourceId, invoiceId));
            }
        }

    }

    public void loadInvoice(Long invoiceId) {
        if (invoiceId == null) {
            return;
        }
        // Stored so the response handler and the error callback can echo it back to the listener.
        this.invoiceId = invoiceId;
        Call<BaseAddResponse> call = ApiClientFactory.createApi(context).create(CustomerInvoiceApi.class)
                .createInvoiceFromOrder(invoiceId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    // Reads the field rather than the parameter, so it reports the id stored by
                    // the latest loadInvoice call.
                    listener.onResult(new ResultEvent(new ErrorInfo(), sourceId, InvoiceCreateTask.this.invoiceId));
                }

            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }

    /**
     * Returns this so a call reads task.setProgressCounts(2, 5).loadInvoice(id), which shows a
     * dialog built from creating_invoice_m_of_n with 2 and 5.
     */
    public InvoiceCreateTask setProgressCounts(Integer currentIndex, Integer totalCount) {
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        return this;
    }

    @Override
    protected void showProgress() {
        if (isShowProgress()) {
            if (currentIndex == null || totalCount == null) {
                super.showProgress();
            } else {
                // Indeterminate and not cancelable, per the last two arguments; the dialog is kept
                // in the inherited progressDialog field.
                progressDialog = ProgressDialog.show(
                        context, "",
                        context.getResources().getString(R.string.creating_invoice_m_of_n,
                                currentIndex, totalCount), true, false);
            }
        }
    }
}
