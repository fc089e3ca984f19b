/*
 * Fetches the details of one challan by id and passes the challan to a listener. loadDetails
 * enqueues the call with progress shown. handleDetailsResponse unwraps the response, then its
 * data, then the challan, and treats a null at any level as a failure. Success sends the challan
 * itself. A body failure sends an error dialog plus an ErrorInfo event, and a transport error
 * sends only the ErrorInfo event.
 */
package delivery;

import android.content.Context;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponseData;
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
 * Loads Dealer Delivery Details
 */
public class DealerDeliveryDetailsLoader extends BasePresenter {

    public static Integer requestId = DealerDeliveryDetailsLoader.class.getName().hashCode();

    public DealerDeliveryDetailsLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleDetailsResponse(DealerDeliveryDetailsResponse response){
        try{
            // Exceptions from validateResponse and the EmptyResponseException for a missing level
            // share one catch, so the dialog shows whichever message was raised.
            validateResponse(response);
            DealerDeliveryDetailsResponseData data = response.getData();
            if (data == null){
                throw new EmptyResponseException(errorMessage, "Data");
            }
            DealerDeliveryChallanDTO challanDTO = data.getDealerDeliveryChallan();
            if (challanDTO == null){
                throw new EmptyResponseException(errorMessage,"Details");
            }
            // success
            if (listener != null){
                // The listener gets the unwrapped challan, not the response, so its event payload
                // is a DealerDeliveryChallanDTO.
                listener.onResult(new ResultEvent(challanDTO,requestId));
            }
        }catch(Exception err){
            UiHelper.showMessageDialog(context, R.string.dialog_title_error,err.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
            }
        }
    }

    /**
     * Each call enqueues one request with the id as given; the progress shown before enqueue is
     * hidden first thing in either callback.
     */
    public void loadDetails(Long id){
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DealerDeliveryService service = apiClient.create(DealerDeliveryService.class);
        Call<DealerDeliveryDetailsResponse> call = service.getDealerDeliveryDetails(id);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerDeliveryDetailsResponse>(context) {
            @Override
            public void onError(Throwable err) {
                // No dialog appears on transport errors; the listener only sees ErrorInfo.
                hideProgress();
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(),requestId));
                }
            }

            @Override
            public void onSuccess(Response<DealerDeliveryDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }
        });
    }


}
