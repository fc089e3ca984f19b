/*
 * Asks the server for delivery advice on a retailer-to-dealer challan and hands the challan
 * carried in the reply to a ResultListener. fetchAdvice sends the given challan as the request
 * body, shows progress and enqueues the call. The callback hides progress and passes the body to
 * handleAdviceResponse. Transport errors and failed checks both show an error dialog and send an
 * ErrorInfo event under requestId.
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
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponseData;
import com.dalveno.robiSfa.R;

public class DeliveryAdviceTask extends BasePresenter {
    /**
     * The hash of the class name tags every event this task sends, so a shared listener can match
     * results to this task.
     */
    public static Integer requestId = DeliveryAdviceTask.class.getName().hashCode();
    public DeliveryAdviceTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void fetchAdvice(RetailerToDealerDeliveryChallanDTO challanInfo) {
        // A null input ends the method before any network work; the listener hears nothing.
        if(challanInfo == null) {return;}
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerDeliveryService retailerToDealerDeliveryService = apiClient.create(RetailerToDealerDeliveryService.class);

        // The challan itself is the request payload, and the reply carries a challan back.
        Call<RetailerToDealerDeliveryAdviceResponse> baseResponseCall = retailerToDealerDeliveryService.getRetailerToDealerDeliveryAdvice(challanInfo);
        showProgress();
        extractEndpoint(baseResponseCall);

        baseResponseCall.enqueue(new ApiCallback<RetailerToDealerDeliveryAdviceResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<RetailerToDealerDeliveryAdviceResponse> response) {
                // Progress is hidden before the body is checked, so the indicator closes even when
                // validation fails.
                hideProgress();
                handleAdviceResponse(response.body());
            }
        });
    }

    /**
     * Unwraps two levels. The data block must be non-null, and then its challan must be non-null.
     * A missing level throws EmptyResponseException with "Data" or "Details" and lands in the
     * catch. On success the listener's payload is the challan DTO, not the response wrapper.
     */
    private void handleAdviceResponse(RetailerToDealerDeliveryAdviceResponse response) {
        try {
            validateResponse(response);
            RetailerToDealerDeliveryAdviceResponseData data = response.getData();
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
