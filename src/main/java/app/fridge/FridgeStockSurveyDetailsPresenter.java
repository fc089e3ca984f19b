/*
 * Loads the details of one fridge stock survey by id and passes them to the result listener.
 * loadDetails builds and enqueues the call with progress shown. Both callbacks hide progress.
 * handleResponse validates the body and forwards its data object unchanged. Transport errors and
 * exceptions raised while handling end as an ErrorInfo event under this class's tag. Handling
 * exceptions also show an error dialog.
 */
package app.fridge;

import android.content.Context;

import app.api.FridgeService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyDetailsDto;
import com.dalveno.generic.response.FridgeStockSurveyDetailsResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class FridgeStockSurveyDetailsPresenter extends BasePresenter {

    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeStockSurveyDetailsPresenter.class.getName().hashCode();

    public FridgeStockSurveyDetailsPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * load a fridge stock survey details
     */
    public void loadDetails(Long id) {
        // A null id returns early, so no request is made and the listener is never called.
        if (id == null) return;
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        Call<FridgeStockSurveyDetailsResponse> apiCall = fridgeService.getStockSurveyDetails(id);
        // Showing progress after the null check means an early return never leaves progress
        // visible.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<FridgeStockSurveyDetailsResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<FridgeStockSurveyDetailsResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FridgeStockSurveyDetailsResponse response) {
        try {
            validateMicroServiceResponse(response);
            // The data object is passed on without a null check, so a validated body lacking data
            // reaches the listener as a null payload.
            FridgeStockSurveyDetailsDto data = response.getData();
            if (listener != null) {
                listener.onResult(new ResultEvent(data, tag));
            }
        } catch (Exception ex) {
            // A null body or a failed validation both throw inside the try and arrive here, where
            // the message is shown and an error event is sent.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }

    }
}
