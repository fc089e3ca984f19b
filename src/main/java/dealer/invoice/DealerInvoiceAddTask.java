/*
 * Posts a new dealer invoice through the dealer invoice service and reports the result to a
 * ResultListener. addDealerInvoice ignores null input; otherwise it shows progress and enqueues
 * the call, and the callback hides progress and passes the body to handleAddResponse. Success
 * requires data with a non-null id, and the whole response, not just its data, is dispatched.
 * Failures of either kind show an error dialog and send an empty ErrorInfo tagged with taskId.
 */
package dealer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;

import app.api.DealerInvoiceService;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;

import app.util2.UiHelper;

/**
 * 
 * Adds a dealer invoice.
 *
 */
public class DealerInvoiceAddTask extends BasePresenter
{
    public DealerInvoiceAddTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    public void addDealerInvoice(DealerInvoiceDTO dealerInvoice)
    {
        // A null invoice returns silently, with no progress, no request and no ResultEvent, so
        // nothing will arrive for the listener.
        if(dealerInvoice == null) { return; }
        DealerInvoiceService service = ApiClientFactory.createApi(context).create(DealerInvoiceService.class);
        Call<BaseAddResponse> call = service.addDealerInvoice(dealerInvoice);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response)
            {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                hideProgress();
                // Here network errors also show the throwable's message in a dialog before the
                // listener is notified.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, throwable.getMessage());
                if(listener != null)
                {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }
        });
    }

    /**
     * A null body that gets past validateResponse throws NullPointerException at getData, which
     * the catch reports like any other failure.
     */
    private void handleAddResponse(BaseAddResponse response)
    {
        try
        {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A data object without an id is treated as a failure, even though data itself is
            // present.
            if(data.getId() == null)
            {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // if all ok then dispatch the response
            if(listener != null)
            {
                // The event carries the full BaseAddResponse, so the new id is reached through
                // getData() on the event payload.
                listener.onResult(new ResultEvent(response, taskId));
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
    public static Integer taskId = DealerInvoiceAddTask.class.getName().hashCode();
}
