/*
 * Sends an IMS movement approval request and reports the server's success flag to a
 * ResultListener. approve builds the service, shows progress, passes the call to extractEndpoint
 * and enqueues approveIms. A reply goes through handleApproveResponse, which validates it,
 * requires non-null data and emits data.getSuccess(). A transport error or any exception in the
 * handler emits an ErrorInfo. All events are tagged with requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsApproveRequest;
import com.dalveno.generic.response.MovementApproveResponse;
import com.dalveno.generic.response.MovementApproveResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ImsMovementApprovePresenter extends BasePresenter {
    public static Integer requestId = ImsMovementApprovePresenter.class.getName().hashCode();

    public ImsMovementApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The payload is the server's own success flag, so a validated reply can still carry a
     * negative result. The listener must check the flag as well as the event type.
     */
    private void handleApproveResponse(MovementApproveResponse movementApprove) {
        try {
            validateMicroServiceResponse(movementApprove);
            MovementApproveResponseData data = movementApprove.getData();
            // Data is dereferenced for the flag on the next step, so its absence is turned into an
            // EmptyResponseException before that happens.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) listener.onResult(new ResultEvent(data.getSuccess(), requestId));
        } catch (Exception ex) {
            // The exception's message is shown in an error dialog before ErrorInfo is sent, so the
            // user sees a reason even if the listener ignores errors.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void approve(ImsApproveRequest model) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // The request model is passed on unchecked; a null model is not guarded here.
        Call<MovementApproveResponse> call = service.approveIms(model);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MovementApproveResponse>(context) {
            @Override
            public void onSuccess(Response<MovementApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Closing progress comes before the listener call on both callback paths.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
