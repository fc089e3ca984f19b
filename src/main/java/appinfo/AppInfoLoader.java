package appinfo;

import android.content.Context;

import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.api.OrganizationAppInfoService;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Android app Info presenter
 */
public class AppInfoLoader extends BasePresenter {

    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent the event.
     */
    public static Integer requestCode = AppInfoLoader.class.getName().hashCode();

    public AppInfoLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAppInfoResponse(OrganizationAndroidAppInfoResponse response) {
        try {
            // This response is checked with validateMicroServiceResponse, not validateResponse.
            validateMicroServiceResponse(response);
            AndroidAppInfoDto data = response.getData();
            if (data == null) {
                // A missing body is reported as "Details" here, not as "Data".
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception e) {
            // The dialog appears before the listener receives an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    /**
     * Takes no parameters and fetches app info for the organization.
     */
    @Override
    public void load() {
        OrganizationAppInfoService api = ApiClientFactory.createDefaultApi(context)
                .create(OrganizationAppInfoService.class);
        Call<OrganizationAndroidAppInfoResponse> request = api.getOrganizationAndroidAppInfo();
        extractEndpoint(request);
        showProgress();
        request.enqueue(new ApiCallback<OrganizationAndroidAppInfoResponse>(this.context) {

            @Override
            public void onSuccess(Response<OrganizationAndroidAppInfoResponse> response) {
                hideProgress();
                handleAppInfoResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                // Network failures hide progress and reach only the listener, with no dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }
}
