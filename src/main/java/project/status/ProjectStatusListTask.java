/*
 * Loads all active project statuses from the server and hands them to a listener as a list. load
 * shows progress, sends the request through the default API client, and both callbacks hide
 * progress again. handleResponse applies the microservice validation and requires both the data
 * block and its list, so the listener gets either a non-null list or an ErrorInfo, tagged with
 * requestCode.
 */
package project.status;

import android.content.Context;

import app.api.ProjectStatusApi;
import app.exception.EmptyResponseException;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ProjectStatusDto;
import com.dalveno.generic.response.ProjectStatusListResponse;
import com.dalveno.generic.response.ProjectStatusListResponseData;
import com.dalveno.robiSfa.R;

import java.util.List;

public class ProjectStatusListTask extends BasePresenter {
    /**
     * Hash of the class name, set on every event this task sends so a shared listener can identify
     * it.
     */
    public static Integer requestCode = ProjectStatusListTask.class.getName().hashCode();

    public ProjectStatusListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception here, from validation, a null body, or a missing data block or list, is
     * caught, shown in an error dialog and reported as ErrorInfo.
     */
    private void handleResponse(final ProjectStatusListResponse response) {
        try {
            validateMicroServiceResponse(response);
            ProjectStatusListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            final List<ProjectStatusDto> list = data.getContent();
            // Unlike a null list, an empty list passes this check and is delivered as a normal
            // result.
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    /**
     * Takes no parameters; each call sends a new request and a new result event.
     */
    @Override
    public void load() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        Call<ProjectStatusListResponse> call = apiClient
                .create(ProjectStatusApi.class)
                .getAllActiveProjectStatuses();

        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<ProjectStatusListResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(Response<ProjectStatusListResponse> response) {
                        hideProgress();
                        handleResponse(response.body());
                    }
                });
    }
}
