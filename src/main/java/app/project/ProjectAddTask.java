/*
 * Sends a ProjectDTO through ProjectApi.updateProjectLocation and reports the id from the response
 * to the listener. add shows progress and enqueues the call. The callbacks hide progress and then
 * either pass the body to handleResponse or send an ErrorInfo event. handleResponse accepts the
 * response only when validation passes and both the data and its id are present. Otherwise it
 * shows an error dialog and sends an ErrorInfo event, tagged with requestTag.
 */
package app.project;

import android.content.Context;

import app.api.ProjectApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectAddTask extends BasePresenter {
    public static Integer requestTag = ProjectAddTask.class.getName().hashCode();

    public ProjectAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The project goes to the API without a null check.
     */
    public void add(ProjectDTO project) {
        // Uses ProjectApi.updateProjectLocation, whose reply is the same BaseAddResponse type that
        // the create and edit tasks read.
        Call<BaseAddResponse> task = ApiClientFactory.createApi(context).create(ProjectApi.class).updateProjectLocation(project);
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                ProjectAddTask.this.hideProgress();
                BaseAddResponse resp = response.body();
                handleResponse(resp);
            }

            @Override
            public void onError(Throwable t) {
                // Hidden before the listener hears of the failure, as on the success path.
                ProjectAddTask.this.hideProgress();
                if (ProjectAddTask.this.listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    ProjectAddTask.this.listener.onResult(
                            new ResultEvent(errorInfo, requestTag));
                }
            }
        });
    }

    /**
     * On success the event payload is the Long id itself; for example, data holding id 42 sends
     * 42, not the project.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            this.validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (ProjectAddTask.this.listener != null) {
                ProjectAddTask.this.listener.onResult(new ResultEvent(id, requestTag));
            }
        } catch (Exception ex) {
            // The dialog comes before the listener event, so the user sees the error even when no
            // listener is set.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (ProjectAddTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                ProjectAddTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
