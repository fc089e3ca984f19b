/*
 * Submits a challan for receipt through the service's approve call and tells a listener the
 * outcome. receiveChallan enqueues the call with progress shown. handleReceiveResponse requires
 * data with a true success flag. On success the whole response goes to the listener. A false flag
 * shows the receive-failed dialog and then the generic error dialog. Every failure ends in an
 * ErrorInfo event tagged with requestId.
 */
package delivery;

import android.content.Context;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerDeliveryService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

public class DealerDeliveryReceiveTask extends BasePresenter {

    public static Integer requestId = DealerDeliveryReceiveTask.class.getName().hashCode();

    public DealerDeliveryReceiveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleReceiveResponse(BaseApproveResponse response){
        try{
            // validateResponse, a null data and a false flag all end in the single catch, and a
            // null body fails at one of the first two steps.
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (!data.getSuccess()) {
                // After this dialog the throw leads to a second dialog in the catch, which shows
                // the exception message.
                showDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // success
            if (listener != null) {
                listener.onResult(new ResultEvent(response, requestId));
            }
        }catch(Exception err){
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, err.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
            }
        }
    }

    public void receiveChallan(DealerDeliveryChallanDTO criteriaDTO) {
        // A null criteria returns without a request, progress or listener event.
        if (criteriaDTO == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DealerDeliveryService service = apiClient.create(DealerDeliveryService.class);
        Call<BaseApproveResponse> call = service.approveDealerDelivery(criteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable err) {
                // Transport errors skip the dialog; only the ErrorInfo event is sent.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleReceiveResponse(response.body());
            }
        });
    }
}
