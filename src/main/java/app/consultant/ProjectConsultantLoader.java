/*
 * Fetches the project consultant list from the sync service and hands it to the listener as a
 * ResultEvent tagged with requestTag. loadData builds the call, shows progress and enqueues it.
 * The asynchronous callback hides progress before passing the body to onConsultantResponse. That
 * method checks the response, then its data block, then its content list. Each path ends in a
 * listener event when a listener is set; a failed check also shows an error dialog, while a
 * transport failure does not.
 */
package app.consultant;

import android.content.Context;

import com.dalveno.generic.dto.microservice.ProjectConsultantDto;
import com.dalveno.generic.response.ProjectConsultantListResponse;
import com.dalveno.generic.response.ProjectConsultantListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import app.api.ProjectConsultantSyncService;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

public class ProjectConsultantLoader extends BasePresenter {
    /**
     * Derived from the class name, so every instance shares it and a listener can tell this
     * presenter's events apart from other presenters'.
     */
    public static Integer requestTag = ProjectConsultantLoader.class.getName().hashCode();
    public ProjectConsultantLoader(Context c, ResultListener l) {
        super(c, l);
    }

    @Override
    public void loadData() {
        Retrofit apiProvider = ApiClientFactory.createDefaultApi(context);
        // This presenter uses createDefaultApi here and validateMicroServiceResponse below, where
        // the other presenters here use createApi and validateResponse.
        final Call<ProjectConsultantListResponse> apiCall = apiProvider.create(ProjectConsultantSyncService.class).syncProjectConsultants();
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<ProjectConsultantListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<ProjectConsultantListResponse> response) {
                hideProgress();
                onConsultantResponse(response.body());
            }
        });
    }

    private void onConsultantResponse(ProjectConsultantListResponse response) {
        // A null body cannot reach the listener as a success: it fails either in validation or at
        // getData, and both lead to the catch.
        try {
            validateMicroServiceResponse(response);
            ProjectConsultantListResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            List<ProjectConsultantDto> details = responseData.getContent();
            // An empty list passes; only a missing list counts as an error.
            if (details == null)
                throw new EmptyResponseException(errorMessage, "List");
            if (listener != null)
                listener.onResult(new ResultEvent(details, requestTag));
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
    }
}
