/*
 * Sends a fridge inject request and reports the id the server assigns to it. inject passes the dto
 * to the service's injectFridge call, shows progress and enqueues it. onSuccess hands the body to
 * handleResponse. That method validates the body, requires both the data block and its id, and
 * delivers the id as a Long payload. Transport errors, rejected validation and a missing data
 * block or id all send an ErrorInfo event with the same tag. Failures during handling also show an
 * error dialog first.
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

import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class FridgeInjectPresenter extends BasePresenter {
    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeInjectPresenter.class.getName().hashCode();

    public FridgeInjectPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * submit a fridge inject request
     */
    public void inject(FridgeInjectRequestDto dto) {
        // A null dto returns before any request, progress or event.
        if (dto == null) return;
        FridgeService fridgeService = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        Call<BaseMicroServiceAddResponse> apiCall = fridgeService.injectFridge(dto);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {

            @Override
            public void onError(Throwable t) {
                // Progress is hidden before the listener is told, on both the error and the
                // success path.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // Missing data and a missing id are thrown with different labels ("Data" and
            // "Details") and both land in the catch below.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long markingId = data.getId();
            if (markingId == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // Example: data with id 42 produces a ResultEvent whose payload is the Long 42.
                listener.onResult(new ResultEvent(markingId, tag));
            }
        } catch (Exception ex) {
            // Any exception here, including one from validation or from a null body, shows its
            // message in a dialog and then sends an ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
