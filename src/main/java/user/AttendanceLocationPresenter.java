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

import com.dalveno.generic.dto.AttendanceLocationUpdateReqDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends an attendance location update and reports the server's success flag.
 */
public class AttendanceLocationPresenter extends BasePresenter {
    public static Integer requestId = AttendanceLocationPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public AttendanceLocationPresenter(Context context, ResultListener listener) {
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
            // A false flag is raised as an error, so a result event from here only ever carries
            // true.
            if (!success) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(success, requestId));
            }
        } catch (Exception ex) {
            // Any failure, validation included, shows a dialog and sends an ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>update attendance location</p>
     */
    public void updateLocation(AttendanceLocationUpdateReqDTO attendanceLocationUpdateReqDTO) {
        UserApi retailerPjpApi = ApiClientFactory.createApi(context).create(UserApi.class);
        final Call<BaseSuccessResponse> call = retailerPjpApi.updateAttendanceLocation(attendanceLocationUpdateReqDTO);
        // Shown before the call is enqueued; hidden first in each callback.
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
