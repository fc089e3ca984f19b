/*
 * Loads one project by id through ProjectApi.fetchProject and passes the ProjectDTO found under
 * the response's site field to the listener. fetchSite shows progress and enqueues the call. The
 * callbacks hide progress and then either pass the body to handleResponse or send an ErrorInfo
 * event. handleResponse needs validation to pass and both the data and its site to be present.
 * Otherwise it shows an error dialog and sends an ErrorInfo event, each tagged with requestTag.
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
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SiteDetailsFetchTask extends BasePresenter {
    public static Integer requestTag = SiteDetailsFetchTask.class.getName().hashCode();

    public SiteDetailsFetchTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null id ends the call after the Retrofit client is built, but before any request, progress
     * indicator or event, so the listener hears nothing.
     */
    public void fetchSite(Long id) {
        Retrofit api = ApiClientFactory.createApi(context);
        if (id == null) return;
        Call<SiteDetailsResponse> task = api.create(ProjectApi.class).fetchProject(id);
        this.showProgress();
        extractEndpoint(task);
        task.enqueue(
                new ApiCallback<SiteDetailsResponse>(context) {

                    @Override
                    public void onSuccess(Response<SiteDetailsResponse> response) {
                        SiteDetailsFetchTask.this.hideProgress();
                        SiteDetailsResponse resp = response.body();
                        handleResponse(resp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hidden before the listener is told of the failure.
                        SiteDetailsFetchTask.this.hideProgress();
                        if (SiteDetailsFetchTask.this.listener != null) {
                            ErrorInfo errorInfo = new ErrorInfo();
                            SiteDetailsFetchTask.this.listener.onResult(
                                    new ResultEvent(errorInfo, requestTag));
                        }
                    }
                });
    }

    private void handleResponse(SiteDetailsResponse response) {
        try {
            this.validateResponse(response);
            SiteDetailsResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // Only a null site is rejected, so a present but sparse ProjectDTO still counts as
            // success.
            ProjectDTO site = data.getSite();
            if (site == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (SiteDetailsFetchTask.this.listener != null) {
                SiteDetailsFetchTask.this.listener.onResult(new ResultEvent(site, requestTag));
            }
        } catch (Exception ex) {
            // Shown before the listener event, with the caught exception's message as its text.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (SiteDetailsFetchTask.this.listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                SiteDetailsFetchTask.this.listener.onResult(
                        new ResultEvent(errorInfo, requestTag));
            }
        }
    }
}
