/*
 * Sends a ProjectDTO through ProjectApi.editProject and reports the id in the response to the
 * listener. create shows progress and enqueues the call. The callbacks hide progress and then
 * either pass the body to handleResponse or send an ErrorInfo event. handleResponse requires
 * validation to pass and both the data and its id to be present. Otherwise it shows an error
 * dialog with the exception message and sends an ErrorInfo event, all tagged with requestTag.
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
import retrofit2.Retrofit;

public class ProjectCreateTask extends BasePresenter {
    public static Integer requestTag = ProjectCreateTask.class.getName().hashCode();

    public ProjectCreateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Never returns early, so each call sends one request and ends in one callback.
     */
    public void create(ProjectDTO project) {
        Retrofit api = ApiClientFactory.createApi(context);
        // An empty ProjectDTO is sent in place of null. The server's reply decides the outcome,
        // and the listener still gets an event.
        if (project == null) {
            project = new ProjectDTO();
        }
        // Uses ProjectApi.editProject; the reply is the same BaseAddResponse type the add and edit
        // tasks read.
        Call<BaseAddResponse> task = api.create(ProjectApi.class).editProject(project);
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(
                new ApiCallback<BaseAddResponse>(context) {

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        ProjectCreateTask.this.hideProgress();
                        BaseAddResponse resp = response.body();
                        handleResponse(resp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hidden before the listener is told of the failure.
                        ProjectCreateTask.this.hideProgress();
                        if (ProjectCreateTask.this.listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            ProjectCreateTask.this.listener.onResult(
                                    new ResultEvent(errorInfo, requestTag));
                        }
                    }
                });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            this.validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Data holding id 15 sends Long 15 to the listener, while data with a null id throws
            // and takes the error path.
            Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (ProjectCreateTask.this.listener != null) {
                ProjectCreateTask.this.listener.onResult(new ResultEvent(id, requestTag));
            }
        } catch (Exception ex) {
            // The dialog text is the caught exception's message and appears before the listener
            // event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (ProjectCreateTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                ProjectCreateTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
