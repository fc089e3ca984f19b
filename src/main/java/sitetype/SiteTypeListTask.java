/*
 * Loads the active project types and passes them to the listener as a list. Unlike the other list
 * tasks shown here, it builds its client with createDefaultApi and checks the body with
 * validateMicroServiceResponse. Execute sends the request asynchronously, and both callbacks hide
 * the progress dialog first. A missing data object or content list becomes an ErrorInfo event, and
 * a non-null list, even an empty one, is passed on.
 */
package sitetype;

import android.content.Context;

import app.api.ProjectTypeApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ProjectTypeDto;
import com.dalveno.generic.response.SiteTypeListResponse;
import com.dalveno.generic.response.SiteTypeListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class SiteTypeListTask extends BasePresenter {

    /**
     * Hash of this class's name, used to tag this task's results.
     */
    public static Integer requestCode = SiteTypeListTask.class.getName().hashCode();

    public SiteTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        // Uses the default API client, not the createApi client used by the bank and payment
        // category tasks.
        ProjectTypeApi service = ApiClientFactory.createDefaultApi(context).create(ProjectTypeApi.class);
        // The call takes no arguments; filtering for active types is left to this endpoint.
        Call<SiteTypeListResponse> call = service.listActiveProjectTypes();
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<SiteTypeListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<SiteTypeListResponse> response) {
                hideProgress();
                SiteTypeListResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    private void handleResponse(SiteTypeListResponse response) {
        try {
            // Uses the microservice form of the response check; any exception it throws goes to
            // the catch below.
            super.validateMicroServiceResponse(response);
            SiteTypeListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<ProjectTypeDto> list = data.getContent();
            // A missing data object throws with the label "Data" and a null content list with
            // "List".
            if (list == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            // The exception message is shown in an error dialog, and the listener then receives an
            // ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

}
