/*
 * Sends an approve-return request asynchronously and reports the outcome to the ResultListener.
 * approveReturn builds the service, shows progress, records the endpoint in errorMessage and
 * enqueues an ApiCallback, and both callback paths hide progress first. On success,
 * handleApproveResponse validates the body and forwards its success value. A validation failure
 * shows an error dialog, and every failure reaches the listener as an ErrorInfo event with the
 * same requestId.
 */
package app.network;

import android.content.Context;

import com.dalveno.generic.dto.AlviRoApproveRequest;
import com.dalveno.generic.response.AlviRoApproveResponseData;
import com.dalveno.generic.response.customResponse.AlviRoApproveResponse;
import com.dalveno.robiSfa.R;

import app.api.AlviRoService;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Response;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

public class AlviRoApprovePresenter extends BasePresenter {

    /**
     * Every instance shares this value, derived from the class name, so a listener can match
     * events to this presenter.
     */
    public static Integer requestId = AlviRoApprovePresenter.class.getName().hashCode();

    public AlviRoApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    //check response after approve
    private void handleApproveResponse(AlviRoApproveResponse response) {
        try {
            validateMicroServiceResponse(response);
            AlviRoApproveResponseData alviRoApproveResponseData = response.getData();
            if (alviRoApproveResponseData == null)
                throw new EmptyResponseException(errorMessage, dataLabel);
            // The success flag travels as the event's data, not its success field, so listeners
            // read it through getData.
            if (listener != null)
                listener.onResult(new ResultEvent(alviRoApproveResponseData.getSuccess(), requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context,R.string.dialog_title_error,ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    //call approve api
    public void approveReturn(AlviRoApproveRequest alviRoApproveRequest) {
        AlviRoService alviRoService = ApiClientFactory.createDefaultApi(context).create(AlviRoService.class);
        Call<AlviRoApproveResponse> call = alviRoService.approveReturn(alviRoApproveRequest);
        showProgress();
        // Must run before the response is handled: handleApproveResponse passes errorMessage, now
        // the endpoint path, into EmptyResponseException.
        extractEndpoint(call);
        ApiCallback<AlviRoApproveResponse> callback = new ApiCallback<AlviRoApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<AlviRoApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        };
        call.enqueue(callback);
    }


}
