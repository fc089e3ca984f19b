/*
 * Sends a movement approval request and reports the server's success flag to a ResultListener.
 * approveMovement builds the call, shows progress and enqueues it. The callback hides progress and
 * then either reports an ErrorInfo or passes the body to handleApproveResponse. That method
 * validates the body and sends the success value, or shows an error dialog and sends an ErrorInfo.
 * All events are tagged with requestTag.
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
import com.dalveno.generic.dto.MovementApproveRequest;
import com.dalveno.generic.response.MovementApproveResponse;
import com.dalveno.generic.response.MovementApproveResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MovementApproveLoader extends BasePresenter {

    public static Integer requestTag = MovementApproveLoader.class.getName().hashCode();


    public MovementApproveLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only data.getSuccess() is delivered, not the whole data object, and it is not null-checked.
     * A missing flag reaches the listener as a null payload, not as an error.
     */
    private void handleApproveResponse(MovementApproveResponse body) {
        try {
            validateMicroServiceResponse(body);
            MovementApproveResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getSuccess(), requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    /**
     * The request is passed to the API without a null check. The client and API proxy are built
     * anew on every call.
     */
    public void approveMovement(MovementApproveRequest request) {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        MovementApi api = apiClient.create(MovementApi.class);
        Call<MovementApproveResponse> call = api.approveMovement(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MovementApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Progress is hidden before the listener runs, so a listener that starts another
                // request sees the earlier indicator already dismissed.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<MovementApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }
        });
    }


}
