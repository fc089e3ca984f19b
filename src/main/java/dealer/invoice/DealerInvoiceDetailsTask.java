/*
 * Loads one dealer invoice by id and hands the DealerInvoiceDTO itself to a ResultListener.
 * fetchDetails shows progress and enqueues the request, and on a reply the callback hides
 * progress. handleDetailsResponse then unwraps the body in two steps, first the data and then the
 * invoice inside it, rejecting a null at either step. A rejection or exception shows an error
 * dialog and sends an empty ErrorInfo; network failures only send the ErrorInfo.
 */
package dealer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.response.DealerInvoiceDetailsResponse;
import com.dalveno.generic.response.DealerInvoiceDetailsResponseData;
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
 * Details information of the dealer invoice
 *
 */
public class DealerInvoiceDetailsTask extends BasePresenter
{
    public DealerInvoiceDetailsTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    /**
     * The id is passed to the service as it is; there is no null check in this method.
     */
    public void fetchDetails(Long dealerInvoiceId)
    {
        DealerInvoiceService service = ApiClientFactory.createApi(context).create(DealerInvoiceService.class);
        Call<DealerInvoiceDetailsResponse> call = service.getDealerInvoiceDetails(dealerInvoiceId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerInvoiceDetailsResponse>(context){
            @Override
            public void onSuccess(Response<DealerInvoiceDetailsResponse> response)
            {
                hideProgress();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                hideProgress();
                // Network failures send an empty ErrorInfo without a dialog.
                if(listener != null)
                {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }
        });
    }

    /**
     * A null body that gets past validateResponse throws NullPointerException at getData, which
     * the catch turns into an error dialog and an ErrorInfo event.
     */
    private void handleDetailsResponse(DealerInvoiceDetailsResponse response)
    {
        try
        {
            validateResponse(response);
            DealerInvoiceDetailsResponseData data = response.getData();
            if(data == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The labels "Data" and "Details" given to EmptyResponseException mark which layer of
            // the reply was missing.
            DealerInvoiceDTO dealerInvoice = data.getDealerInvoice();
            if(dealerInvoice == null)
            {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // if all ok then dispatch the response
            if(listener != null)
            {
                // The payload is the DTO alone, not the response wrapper, so the event data is a
                // DealerInvoiceDTO.
                listener.onResult(new ResultEvent(dealerInvoice, taskId));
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
    public static Integer taskId = DealerInvoiceDetailsTask.class.getName().hashCode();
}
