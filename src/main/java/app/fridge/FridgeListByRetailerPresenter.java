/*
 * Fetches the fridges listed for one retailer and hands the list to the result listener.
 * loadByRetailer builds the call, shows progress and enqueues it. The success path validates the
 * body and requires a data block. It then passes that block's content list on as the event
 * payload. Failures of transport, validation or handling become ErrorInfo events under this
 * class's tag. The handling failures also show an error dialog.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.response.FridgeListByRetailerResponse;
import com.dalveno.generic.response.FridgeListByRetailerResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class FridgeListByRetailerPresenter extends BasePresenter {

    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeListByRetailerPresenter.class.getName().hashCode();

    public FridgeListByRetailerPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * load list of Fridges by retailer
     */
    public void loadByRetailer(Long retailerId) {
        // retailerId is not checked, so a null id is passed straight to listFridgesByRetailer and
        // the request is still made.
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        Call<FridgeListByRetailerResponse> apiCall = fridgeService.listFridgesByRetailer(retailerId);
        // Progress is shown before enqueueing and hidden in whichever callback runs.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<FridgeListByRetailerResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<FridgeListByRetailerResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FridgeListByRetailerResponse response) {
        try {
            validateMicroServiceResponse(response);
            FridgeListByRetailerResponseData data = response.getData();
            // Only a missing data block throws; the content list itself is not checked.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A null or empty content list is delivered to the listener as is, so the caller must
            // handle both.
            List<FridgeDto> content = data.getContent();
            if (listener != null) {
                listener.onResult(new ResultEvent(content, tag));
            }
        } catch (Exception ex) {
            // Any exception ends here: its message is shown in a dialog, then an ErrorInfo event
            // follows.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
