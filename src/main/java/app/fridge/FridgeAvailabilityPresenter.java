/*
 * Looks up one fridge by serial number through the fridge service and delivers the result to the
 * result listener under this class's tag. loadBySerial builds the call, shows progress and
 * enqueues it. Both callbacks hide progress again, so each started request is balanced. A
 * transport failure and any exception while handling the body both end as a ResultEvent carrying
 * an empty ErrorInfo. The handling path also shows an error dialog with the exception message
 * first.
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
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.response.FridgeAvailabilityAndInfoBySerialResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class FridgeAvailabilityPresenter extends BasePresenter {
    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeAvailabilityPresenter.class.getName().hashCode();

    public FridgeAvailabilityPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * load a fridge data from remote
     */
    public void loadBySerial(String serial) {
        // A serial that AppUtils.isEmpty rejects returns at once: no request, no progress and no
        // listener event, so the caller gets no callback at all.
        if (AppUtils.isEmpty(serial)) return;
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        Call<FridgeAvailabilityAndInfoBySerialResponse> apiCall = fridgeService.getFridgeAvailabilityAndInfoBySerial(serial);
        // Progress is shown only after the early return, so a rejected serial never leaves
        // progress showing.
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<FridgeAvailabilityAndInfoBySerialResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<FridgeAvailabilityAndInfoBySerialResponse> response) {
                hideProgress();
                // The body may be null; whatever that causes is thrown inside handleResponse's try
                // and ends as an error event.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FridgeAvailabilityAndInfoBySerialResponse response) {
        try {
            validateMicroServiceResponse(response);
            // The data is not null-checked, so a response that passes validation without data
            // reaches the listener as a null payload.
            FridgeDto data = response.getData();
            if (listener != null) {
                listener.onResult(new ResultEvent(data, tag));
            }
        } catch (Exception ex) {
            // The dialog is shown before the listener hears of the error, using the exception's
            // own message.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
