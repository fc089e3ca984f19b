/*
 * Asks the server whether the current user is on the move and delivers the answer to a
 * ResultListener. execute builds a parameterless call, shows progress and enqueues it. The
 * callback hides progress and then either reports an ErrorInfo or passes the body to
 * handleOnMoveResponse. That method validates the body and sends the Boolean flag, or shows an
 * error dialog and sends an ErrorInfo tagged with requestTag.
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
import com.dalveno.generic.response.IsOnMoveResponse;
import com.dalveno.generic.response.IsOnMoveResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;

public class OnMoveLoader extends BasePresenter {
    public static Integer requestTag = OnMoveLoader.class.getName().hashCode();

    public OnMoveLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleOnMoveResponse(IsOnMoveResponse body) {
        try {
            validateMicroServiceResponse(body);
            IsOnMoveResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // The flag is a boxed Boolean and is not null-checked. The listener may receive null
            // as well as true or false, and must not unbox it blindly.
            Boolean isOnMove = data.getOnMove();
            if (listener != null) {
                listener.onResult(new ResultEvent(isOnMove, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    @Override
    public void execute() {
        MovementApi api = ApiClientFactory.createDefaultApi(context).create(MovementApi.class);
        // The call takes no arguments, so identical requests go out on every execute.
        Call<IsOnMoveResponse> call = api.isOnMove();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<IsOnMoveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // Transport errors hide progress and notify without showing a dialog from this
                // class.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<IsOnMoveResponse> response) {
                hideProgress();
                handleOnMoveResponse(response.body());
            }
        });
    }
}
