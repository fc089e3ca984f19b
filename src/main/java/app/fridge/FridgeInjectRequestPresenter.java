/*
 * Sends a fridge inject request through the service's updateFridgeImage call and reports back the
 * id from the reply. The flow is the same as in the other presenters here. injectRequest builds
 * the call and shows progress before enqueueing. Each callback hides progress, and handleResponse
 * turns a valid body into a Long event. Anything else becomes an ErrorInfo event under this
 * class's tag. The listener may be null, in which case results and errors are dropped after
 * progress is hidden and any dialog is shown.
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

public class FridgeInjectRequestPresenter extends BasePresenter {
    /**
     * Tag to be used by caller for validating the returned response
     */
    public static Integer tag = FridgeInjectRequestPresenter.class.getName().hashCode();

    public FridgeInjectRequestPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * submit a fridge inject request
     */
    public void injectRequest(FridgeInjectRequestDto dto) {
        // With a null dto nothing is sent and the listener receives nothing.
        if (dto == null) return;
        FridgeService service = ApiClientFactory.createDefaultApi(context).create(FridgeService.class);
        // The request goes through updateFridgeImage, not injectFridge, so the server endpoint
        // differs from FridgeInjectPresenter's even though the dto type and the response handling
        // match.
        Call<BaseMicroServiceAddResponse> apiCall = service.updateFridgeImage(dto);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                // A null body is not checked here; the failure it causes is caught inside
                // handleResponse.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // The data block must be present, and so must its id; each absence throws a
            // differently labelled EmptyResponseException built from errorMessage.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long markingId = data.getId();
            if (markingId == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // Only the id reaches the listener, not the full response data.
                listener.onResult(new ResultEvent(markingId, tag));
            }
        } catch (Exception ex) {
            // The dialog uses the caught exception's message, then the listener gets an empty
            // ErrorInfo with this class's tag.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), tag));
            }
        }
    }
}
