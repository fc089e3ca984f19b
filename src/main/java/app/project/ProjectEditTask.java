/*
 * Sends a ProjectDTO through ProjectApi.addProject and reports the id in the response to the
 * listener. save returns at once for a null project. Otherwise it shows progress and enqueues the
 * call, and the callbacks hide progress before passing the body to handleResponse or sending an
 * ErrorInfo event. handleResponse turns a failed validation, missing data or a missing id into an
 * error dialog plus an ErrorInfo event. A present id becomes a success event. Each event is tagged
 * with requestTag.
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

public class ProjectEditTask extends BasePresenter {
    public static Integer requestTag = ProjectEditTask.class.getName().hashCode();

    public ProjectEditTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void save(ProjectDTO project) {
        // A null project sends nothing: no request, no progress indicator and no event, so a
        // listener waiting on this tag gets no reply.
        if (project == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        // Uses ProjectApi.addProject; the reply is the same BaseAddResponse type the add and
        // create tasks read.
        Call<BaseAddResponse> task = api.create(ProjectApi.class).addProject(project);
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(new ApiCallback<BaseAddResponse>(context) {

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                ProjectEditTask.this.hideProgress();
                BaseAddResponse resp = response.body();
                handleResponse(resp);
            }

            @Override
            public void onError(Throwable t) {
                // Hidden before the listener is told, as on the success path.
                ProjectEditTask.this.hideProgress();
                if (ProjectEditTask.this.listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    ProjectEditTask.this.listener.onResult(
                            new ResultEvent(errorInfo, requestTag));
                }
            }
        });
    }

    /**
     * Only a null id is rejected, so any id the server returns is passed on as the event payload.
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
            if (ProjectEditTask.this.listener != null) {
                ProjectEditTask.this.listener.onResult(new ResultEvent(id, requestTag));
            }
        } catch (Exception ex) {
            // Shown before the listener event, with the caught exception's message as its text.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (ProjectEditTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                ProjectEditTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
