package app.firebase;

import android.content.Context;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import support.ApiClientProvider;

import dd.b_2;
import dd.t_2;
import dd.u_2;

import app.api.UserFirebaseApi;

import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultListener;
import app.network.ResultEvent;
import network.ApiCallback;

import app.util2.UiHelper;

/**
 * Sends only the token to deleteUserFirebaseToken and reports the server's success flag to the
 * listener.
 */
public class UserFirebaseTokenUpdateTask extends BasePresenter {
    public static Integer taskId = UserFirebaseTokenUpdateTask.class.getName().hashCode();
    String token;

    public UserFirebaseTokenUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A false success flag reaches the listener as a Boolean result, not as an error. Only
     * exceptions show the dialog and send an empty ErrorInfo.
     */
    private void onTokenUpdated(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (listener != null) {
                listener.onResult2(new ResultEvent(Boolean.valueOf(data.getSuccess()), taskId));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if(listener != null) {
                listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void execute(){
        u_2 apiClient = ApiClientProvider.createApi(context);
        UserFirebaseApi userFirebaseApi = apiClient.b(UserFirebaseApi.class);
        UserFirebaseInfoDTO requestBody = new UserFirebaseInfoDTO();
        // No user is set on the request body, only the token.
        requestBody.setToken(token);
        b_2<BaseApproveResponse> apiCall = userFirebaseApi.deleteUserFirebaseToken(requestBody);
        showProgress();
        addCall(apiCall);

        apiCall.m(new ApiCallback<BaseApproveResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // Transport failures report an ErrorInfo without a message and show no dialog.
                if(listener != null){
                    listener.onResult2(new ResultEvent(new ErrorInfo(),taskId));
                }
            }

            @Override
            public void onSuccess(t_2<BaseApproveResponse> response) {
                hideProgress();

                BaseApproveResponse body = response.a();
                onTokenUpdated(body);
            }
        });
    }
}
