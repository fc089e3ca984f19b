package user;

import android.content.Context;

import app.api.UserApi;
import app.exception.EmptyResponseException;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.ApiCallback;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.UserSelfDetailsResponse;
import com.dalveno.generic.response.UserSelfDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the self details response and reports its whole data object to the listener.
 */
public class UserSelfDetailsPresenter extends BasePresenter {
    public static Integer requestId = UserSelfDetailsPresenter.class.getName().hashCode();

    /**
     * <p>constructor</p>
     *
     * @param context  {@link Context}
     * @param listener {@link ResultListener}
     */
    public UserSelfDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * <p>handle response</p>
     *
     * @param response {@link UserSelfDetailsResponse}
     */
    private void handleResponse(UserSelfDetailsResponse response) {
        try {
            // Validated with validateMicroServiceResponse, as UserListPresenter is. The other
            // presenters here use validateResponse.
            validateMicroServiceResponse(response);
            UserSelfDetailsResponseData data = response.getData();
            // Only a null data object is rejected. Its fields go to the listener unchecked.
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestId));
            }
        } catch (Exception ex) {
            // Any failure shows a dialog and still sends an ErrorInfo event under this requestId.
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
        // Built with createDefaultApi, like UserListPresenter.
        UserApi retailerPjpApi = ApiClientFactory.createDefaultApi(context).create(UserApi.class);
        final Call<UserSelfDetailsResponse> call = retailerPjpApi.getSelfDetails();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserSelfDetailsResponse>(context) {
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
            public void onSuccess(Response<UserSelfDetailsResponse> response) {
                hideProgress();
                // handler response
                handleResponse(response.body());
            }
        });
    }
}
