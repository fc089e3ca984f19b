/*
 * Fetches a delivery advice for a given challan from the server and hands the challan it returns
 * to a listener. loadAdvice builds a Retrofit service, shows progress and enqueues the call. The
 * callback hides progress and then either reports a transport error or passes the body to
 * handleAdviceResponse. That handler walks down from the response to its data and then to the
 * challan, and a missing level becomes an exception that shows an error dialog and sends an
 * ErrorInfo event. Every event carries requestId, so a listener shared by several presenters can
 * tell this loader's results apart.
 */
package delivery;

import android.content.Context;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponseData;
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

/**
 * Loads Dealer Delivery Advice
 */
public class DealerDeliveryAdviceLoader extends BasePresenter {
    /**
     * Hash of the class name, attached to every ResultEvent this class sends. String.hashCode is
     * fixed for a given string, so all instances share the same tag.
     */
    public static Integer requestId = DealerDeliveryAdviceLoader.class.getName().hashCode();

    public DealerDeliveryAdviceLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAdviceResponse(DealerDeliveryAdviceResponse response) {
        try{
            // Any exception thrown by validateResponse lands in the same catch as the empty-data
            // cases. A null body, which onSuccess may pass, fails either inside validateResponse
            // or at getData.
            validateResponse(response);
            DealerDeliveryAdviceResponseData data = response.getData();
            if(data == null){
                throw new EmptyResponseException(errorMessage,"Data");
            }
            DealerDeliveryChallanDTO challanDTO = data.getDealerDeliveryChallan();
            if(challanDTO == null){
                throw new EmptyResponseException(errorMessage,"Details");
            }
            // success
            if(listener != null){
                listener.onResult(new ResultEvent(challanDTO,requestId));
            }
        }catch(Exception err){
            UiHelper.showMessageDialog(context, R.string.dialog_title_error,err.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
            }
        }
    }


    public void loadAdvice(DealerDeliveryChallanDTO criteriaDTO){
        // A null criteria returns before progress is shown, so the listener receives no event at
        // all.
        if(criteriaDTO == null){
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DealerDeliveryService service = apiClient.create(DealerDeliveryService.class);
        Call<DealerDeliveryAdviceResponse> call = service.getDealerDeliveryAdvice(criteriaDTO);
        // Progress is shown before enqueue and hidden first thing in both callbacks, so the
        // indicator is closed whichever way the call ends.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerDeliveryAdviceResponse>(context) {
            @Override
            public void onError(Throwable err) {
                hideProgress();
                // Transport failures show the throwable's message in the same error dialog used
                // for failed body checks.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error,err.getMessage());
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
                }
            }

            @Override
            public void onSuccess(Response<DealerDeliveryAdviceResponse> response) {
                hideProgress();
                handleAdviceResponse(response.body());
            }
        });
    }


}
