/*
 * Sends a movement cancel request and reports the id returned by the server to a ResultListener.
 * setRequest stores the request and execute sends it, so the two must be called in that order. The
 * callback hides progress and then either reports an ErrorInfo or passes the body to
 * handleCancelResponse. That method validates the body, shows a dialog on any exception, and sends
 * either the id or an ErrorInfo, tagged with requestTag.
 */
package movement;

import app.api.MovementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;
import android.content.Context;
import com.dalveno.generic.dto.MovementCancelRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;

public class MovementCancelLoader extends BasePresenter {
    public static Integer requestTag = MovementCancelLoader.class.getName().hashCode();

    /**
     * Holds the last request given to setRequest. execute sends whatever is here, null included if
     * setRequest was never called.
     */
    private MovementCancelRequest request;

    public MovementCancelLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The payload is data.getId() alone, passed on without a null check. A missing id reaches the
     * listener as a null success payload.
     */
    private void handleCancelResponse(BaseMicroServiceAddResponse body) {
        try {
            validateMicroServiceResponse(body);
            BaseMicroServiceAddResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getId(), requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void setRequest(MovementCancelRequest request) {
        this.request = request;
    }

    @Override
    public void execute() {
        MovementApi api = ApiClientFactory.createDefaultApi(context).create(MovementApi.class);
        // The stored request is sent as is; calling execute twice without a new setRequest repeats
        // the same cancel.
        Call<BaseMicroServiceAddResponse> call = api.cancelMovement(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Transport errors hide progress and notify without a dialog, unlike failures
                // found in the response body.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleCancelResponse(response.body());
            }
        });
    }
}
