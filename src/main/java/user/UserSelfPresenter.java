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

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class UserSelfPresenter extends BasePresenter {
    /**
     * Event tag for the user result, derived from the class name.
     */
    public static Integer requestId = UserSelfPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public UserSelfPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link UserSelfResponse}
     */
    private void handleResponse(UserSelfResponse response) {
        try {
            validateResponse(response);
            UserSelfResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            UserDTO user = data.getUser();
            // Both a missing data object and a missing user go to the catch, so a result event
            // always carries a non-null UserDTO.
            if (user == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(user, requestId));
            }
        } catch (Exception ex) {
            // Failures show a dialog and send an ErrorInfo event under the same requestId.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * <p>get data</p>
     */
    @Override
    public void loadData() {
        // Built with createApi, unlike the createDefaultApi used by the self details and
        // subordinate list presenters.
        UserApi retailerPjpApi = ApiClientFactory.createApi(context).create(UserApi.class);
        final Call<UserSelfResponse> call = retailerPjpApi.getSelf();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserSelfResponse>(context) {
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
            public void onSuccess(Response<UserSelfResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}
