/*
 * Fetches the list of subordinate roles from the user role API and reports it to a ResultListener
 * as a ResultEvent tagged with loaderId. A progress indicator is shown before the request and
 * hidden on either outcome. Success delivers the role list. A transport error, a failed
 * validation, missing data or any exception while handling the response delivers an ErrorInfo
 * instead, and the handling failures first show their message in an error dialog.
 */
package app.userrole;

import android.content.Context;

import app.api.UserRoleApi;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.UserRoleDto;
import com.dalveno.generic.response.UserRoleListSubordinatesResponse;
import com.dalveno.generic.response.UserRoleListSubordinatesResponseData;
import com.dalveno.robiSfa.R;

import java.util.List;

public class SubordinateLoader extends BasePresenter {

    /**
     * The hash of the class name serves as the tag that lets listeners tell this loader's results
     * apart.
     */
    public static Integer loaderId = SubordinateLoader.class.getName().hashCode();

    public SubordinateLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        Call<UserRoleListSubordinatesResponse> call = ApiClientFactory
                .createDefaultApi(context)
                .create(UserRoleApi.class)
                .listSubordinateRoles();
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<UserRoleListSubordinatesResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    // Transport errors send only an ErrorInfo event; no dialog is shown on this
                    // path.
                    ResultEvent result = new ResultEvent(new ErrorInfo(), loaderId);
                    listener.onResult(result);
                }
            }

            @Override
            public void onSuccess(Response<UserRoleListSubordinatesResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(UserRoleListSubordinatesResponse response) {
        try {
            this.validateMicroServiceResponse(response);
            UserRoleListSubordinatesResponseData data = response.getData();
            if (data == null) {
                // A response that passes validation but carries no data is treated as a failure,
                // using the inherited errorMessage.
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<UserRoleDto> result = data.getList();
            if (listener != null) {
                ResultEvent event = new ResultEvent(result, loaderId);
                listener.onResult(event);
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ResultEvent result = new ResultEvent(new ErrorInfo(), loaderId);
                listener.onResult(result);
            }
        }
    }

}
