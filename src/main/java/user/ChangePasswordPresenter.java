package user;

import android.content.Context;

import app.api.UserApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a password change and reports the server's success flag to the listener.
 */
public class ChangePasswordPresenter extends BasePresenter {
    public static Integer requestId = ChangePasswordPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public ChangePasswordPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link BaseSuccessResponse}
     */
    private void handleResponse(BaseSuccessResponse response) {
        try {
            validateResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            boolean success = data.getSuccess();
            // A false flag is treated as an error, so a result event from here always carries
            // true.
            if (!success) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(success, requestId));
            }
        } catch (Exception ex) {
            // Every failure shows a dialog and sends an ErrorInfo event. The listener receives
            // exactly one outcome from this method.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>change password</p>
     */
    public void changePassword(ChangePasswordDTO changePasswordDTO) {
        UserApi retailerPjpApi = ApiClientFactory.createApi(context).create(UserApi.class);
        final Call<BaseSuccessResponse> call = retailerPjpApi.changePassword(changePasswordDTO);
        // Progress is shown before enqueueing and hidden at the start of both callbacks.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseSuccessResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            /**
             * <p>on network connection success</p>
             *
             * @param response {@link Response}
             */
            @Override
            public void onSuccess(Response<BaseSuccessResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}
