/*
 * Sends an ApproveDisapproveDTO to the dealer invoice service through its cancelDealerInvoice call
 * and reports the outcome to a ResultListener. approveDisapprove builds the service, shows
 * progress and enqueues the call. The callback hides progress before handing the body to
 * handleApproveResponse. That handler passes on only a data object whose success flag is true;
 * every other outcome ends in an empty ErrorInfo event tagged with taskId.
 */
package dealer.invoice;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class ApproveDisapproveTask extends BasePresenter
{
    public ApproveDisapproveTask(Context context, ResultListener listener)
    {
        super(context, listener);
    }

    /**
     * The result arrives asynchronously: the listener later gets a ResultEvent carrying either the
     * response data or an empty ErrorInfo.
     */
    public void approveDisapprove(ApproveDisapproveDTO dto)
    {
        DealerInvoiceService service = ApiClientFactory.createApi(context).create(DealerInvoiceService.class);
        Call<BaseApproveResponse> call = service.cancelDealerInvoice(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onSuccess(Response<BaseApproveResponse> response)
            {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable)
            {
                // Network failures hide progress and send an empty ErrorInfo without showing a
                // dialog, unlike failures caught in handleApproveResponse.
                hideProgress();
                if(listener != null)
                {
                    listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
                }
            }
        });
    }

    /**
     * Exceptions from validateResponse or the checks below land in the catch. So does a
     * NullPointerException from a null body that validation lets through. The catch shows the
     * message in an error dialog and sends an empty ErrorInfo.
     */
    private void handleApproveResponse(BaseApproveResponse response)
    {
        try
        {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if(data == null)
            {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A data object that is present but has success false counts as a failure, so the
            // listener never receives an unsuccessful data object.
            if(!data.getSuccess())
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
    public static Integer taskId = ApproveDisapproveTask.class.getName().hashCode();

}
