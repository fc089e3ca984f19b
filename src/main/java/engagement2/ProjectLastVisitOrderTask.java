/*
 * Fetches last visit order data for a project request without any progress indicator or error
 * dialog. fetchLastVisitOrder builds a client through createApiWithRetry and enqueues the call. On
 * success, handleResponse validates with validateMicroServiceResponse and passes the whole data
 * object on. Every failure, whether transport, validation or missing content, ends in
 * notifyFailure, which sends an empty ErrorInfo tagged with taskId.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectLastVisitOrderApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;

import com.dalveno.generic.dto.ProjectLastVisitOrderRequest;
import com.dalveno.generic.response.ProjectLastVisitOrderResponse;
import com.dalveno.generic.response.ProjectLastVisitOrderResponseData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProjectLastVisitOrderTask extends BasePresenter {
    public static Integer taskId = ProjectLastVisitOrderTask.class.getName().hashCode();

    public ProjectLastVisitOrderTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(ProjectLastVisitOrderResponse response) {
        try {
            validateMicroServiceResponse(response);
            ProjectLastVisitOrderResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            // Content must be non-null, yet the listener receives the entire data object rather
            // than just the content.
            if (data.getContent() == null) throw new EmptyResponseException(errorMessage, "List");
            if (listener != null) listener.onResult(new ResultEvent(data, taskId));
        } catch (Exception ex) {
            // Validation failures are only printed to standard error and reported as a generic
            // error, with no message shown.
            ex.printStackTrace();
            notifyFailure();
        }

    }

    private void notifyFailure() {
        if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
    }

    public void fetchLastVisitOrder(ProjectLastVisitOrderRequest request){
        Retrofit api = ApiClientFactory.createApiWithRetry(context, 10);
        Call<ProjectLastVisitOrderResponse> call = api.create(ProjectLastVisitOrderApi.class).getLastVisitOrder(request);
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ProjectLastVisitOrderResponse>(context) {
            @Override
            public void onFailure(Call<ProjectLastVisitOrderResponse> call, Throwable t) {
                onError(t);
            }

            @Override
            public void onError(Throwable t) {
                notifyFailure();
            }

            @Override
            public void onSuccess(Response<ProjectLastVisitOrderResponse> response) {
                ProjectLastVisitOrderResponse responseBody = response.body();
                handleResponse(responseBody);
            }
        });
    }
}
