/*
 * Sends a Firebase token to the server's delete endpoint and delivers the server's success flag.
 * Callers set the token and call execute, which posts a request holding only the token behind a
 * progress indicator. The callback hides the indicator, then reports ErrorInfo on failure or
 * passes the body to onTokenUpdated. Unlike the approve task, a false success flag is delivered as
 * a normal Boolean result rather than treated as an error.
 */
package app.firebase;

import android.content.Context;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.UserFirebaseApi;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ApiCallback;

import app.util2.UiHelper;

public class UserFirebaseTokenUpdateTask extends BasePresenter {
    public static Integer taskId = UserFirebaseTokenUpdateTask.class.getName().hashCode();
    /**
     * Package-private, so classes in app.firebase can also set it directly without going through
     * setToken.
     */
    String token;

    public UserFirebaseTokenUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onTokenUpdated(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            // data is used without a null check; a reply without it makes getSuccess throw, and
            // the catch turns that into the error dialog and an ErrorInfo event.
            if (listener != null) {
                listener.onResult(new ResultEvent(Boolean.valueOf(data.getSuccess()), taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void execute(){
        Retrofit apiClient = ApiClientFactory.createApi(context);
        UserFirebaseApi userFirebaseApi = apiClient.create(UserFirebaseApi.class);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        // Only the token is filled in; the request carries no user.
        requestBody.setToken(token);
        Call<BaseApproveResponse> apiCall = userFirebaseApi.deleteUserFirebaseToken(requestBody);
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();

                BaseApproveResponse body = response.body();
                onTokenUpdated(body);
            }
        });
    }
}
