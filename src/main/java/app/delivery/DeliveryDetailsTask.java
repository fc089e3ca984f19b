/*
 * Loads one retailer-to-dealer delivery challan by its id and hands it to a ResultListener.
 * fetchDetails enqueues the call with progress shown, and a success goes to handleDetailsResponse,
 * which unwraps the data block and then the challan. Unlike the other delivery tasks, a transport
 * error here sends ErrorInfo without an error dialog. Failed response checks still show one.
 */
package app.delivery;

import android.content.Context;

import app.api.RetailerToDealerDeliveryService;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponseData;
import com.dalveno.robiSfa.R;

public class DeliveryDetailsTask  extends BasePresenter {
    /**
     * The class-name hash tags both success and error events for listeners shared across tasks.
     */
    public static Integer requestId = DeliveryDetailsTask.class.getName().hashCode();
    public DeliveryDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * challanId goes straight into the service call with no null check. The tasks that take a DTO,
     * by contrast, return early on null input.
     */
    public void fetchDetails(Long challanId) {

        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerDeliveryService retailerToDealerDeliveryService = apiClient.create(RetailerToDealerDeliveryService.class);

        Call<RetailerToDealerDeliveryDetailsResponse> baseResponseCall = retailerToDealerDeliveryService.getRetailerToDealerDeliveryDetails(challanId);
        showProgress();
        extractEndpoint(baseResponseCall);

        baseResponseCall.enqueue(new ApiCallback<RetailerToDealerDeliveryDetailsResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // No dialog is shown on this path; the listener's ErrorInfo event is the only sign
                // of the failure.
                hideProgress();
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }

    /**
     * Uses the same two-level check as the advice task: missing data throws with "Data" and a
     * missing challan throws with "Details". These, and any exception from validateResponse,
     * become an error dialog plus an ErrorInfo event. On success the listener receives the challan
     * DTO.
     */
    private void handleDetailsResponse(RetailerToDealerDeliveryDetailsResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerDeliveryDetailsResponseData data = response.getData();
            if (data == null) {throw new EmptyResponseException(errorMessage , "Data");}

            RetailerToDealerDeliveryChallanDTO challan = data.getRetailerToDealerDeliveryChallan();
            if (challan == null) {throw new EmptyResponseException(errorMessage , "Details");}
            if(listener != null) {
                listener.onResult(new ResultEvent(challan, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }
}
