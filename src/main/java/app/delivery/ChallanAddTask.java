/*
 * Sends a retailer-to-dealer delivery challan to the server through Retrofit and reports the
 * outcome to a ResultListener, tagged with requestId. addChallan builds the call, shows progress
 * and enqueues it. The callback hides progress and routes a success to handleAddResponse, which
 * checks the body before passing it on. Both failure paths, a transport error and a failed check,
 * show an error dialog and then send an ErrorInfo event.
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
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

public class ChallanAddTask extends BasePresenter {
    /**
     * Derived from the class name so that a listener shared by several tasks can tell this task's
     * events apart. The same value tags both success and error events.
     */
    public static Integer requestId = ChallanAddTask.class.getName().hashCode();
    public ChallanAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void addChallan(RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallan) {
        // A null challan returns at once: no request is made, no progress is shown and the
        // listener gets no event.
        if(retailerToDealerDeliveryChallan == null) {return;}
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerDeliveryService retailerToDealerDeliveryService = apiClient.create(RetailerToDealerDeliveryService.class);

        Call<BaseAddResponse> baseResponseCall = retailerToDealerDeliveryService.addRetailerToDealerDelivery(retailerToDealerDeliveryChallan);
        showProgress();
        // Runs after showProgress and before enqueue, on the call that is about to be sent.
        extractEndpoint(baseResponseCall);

        baseResponseCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // On both paths progress is hidden before any dialog is shown or any listener
                // event is sent.
                hideProgress();
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if(listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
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
     * A success needs three things: validateResponse must pass, the data block must be non-null
     * and its id must be non-null. The listener then receives the whole BaseAddResponse, not only
     * its data. Any exception raised during these checks, whether from validateResponse or from
     * the EmptyResponseException lines, is shown in an error dialog and turned into an ErrorInfo
     * event.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData details = response.getData();
            if (details == null) {throw new EmptyResponseException(errorMessage , "Data");}
            if (details.getId() == null) {throw new EmptyResponseException(errorMessage , "Details");}
            if(listener != null) {
                listener.onResult(new ResultEvent(response, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }
}
