/*
 * Registers a Firebase token for a user with the server and delivers the id returned for the
 * stored record. Callers set the user and token, then call execute, which posts both
 * asynchronously; unlike the engagement tasks, it shows no progress indicator. The callback
 * reports ErrorInfo on failure or passes the body to onSaved. onSaved checks the reply and
 * delivers the returned id, and shows an error dialog and reports ErrorInfo if a check fails.
 */
package app.firebase;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class UserFirebaseTokenSaveTask extends BasePresenter {
    public static Integer taskId = UserFirebaseTokenSaveTask.class.getName().hashCode();
    private UserDTO user;
    private String token;

    public UserFirebaseTokenSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onSaved(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage,"Data");
            }
            Long engagementId = data.getId();
            // A reply without an id counts as a failure and is reported as ErrorInfo.
            if (engagementId == null) {
                throw new EmptyResponseException(errorMessage,"Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(engagementId, taskId));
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

    public void setUser(UserDTO user) {
        this.user = user;
    }

    @Override
    public void execute(){
        Retrofit apiClient = ApiClientFactory.createApi(context);
        UserFirebaseApi userFirebaseApi = apiClient.create(UserFirebaseApi.class);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        // The user object is sent whole, unlike EngagementSaveTask which reduces references to
        // ids; if setUser or setToken was never called, the matching field is still null at this
        // point.
        requestBody.setUser(user);
        requestBody.setToken(token);
        Call<BaseAddResponse> apiCall = userFirebaseApi.addUserFirebaseInfo(requestBody);
        extractEndpoint(apiCall);
        // Neither callback hides a progress indicator, because execute never shows one.
        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                BaseAddResponse body = response.body();
                onSaved(body);
            }
        });
    }
}
