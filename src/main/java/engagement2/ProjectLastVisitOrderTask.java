package engagement2;

import android.content.Context;

import app.api.ProjectLastVisitOrderApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientProvider;

import com.dalveno.generic.dto.ProjectLastVisitOrderRequest;
import com.dalveno.generic.response.ProjectLastVisitOrderResponse;
import com.dalveno.generic.response.ProjectLastVisitOrderResponseData;

import dd.b_2;
import dd.t_2;
import dd.u_2;

public class ProjectLastVisitOrderTask extends BasePresenter {
    public static Integer taskId = ProjectLastVisitOrderTask.class.getName().hashCode();

    public ProjectLastVisitOrderTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Checked with the microservice validator rather than validateResponse. Every failure is only
     * logged, with no dialog for the user.
     */
    private void handleResponse(ProjectLastVisitOrderResponse response) {
        try {
            validateMicroServiceResponse(response);
            ProjectLastVisitOrderResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (data.getContent() == null) throw new EmptyResponseException(errorMessage, "List");
            // The listener gets the whole data object, not just its content list.
            if (listener != null) listener.onResult2(new ResultEvent(data, taskId));
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyFailure();
        }

    }

    /**
     * The single failure path shared by bad responses, errors and transport failures.
     */
    private void notifyFailure() {
        if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
    }

    public void fetchLastVisitOrder(ProjectLastVisitOrderRequest request){
        // No progress indicator is shown or hidden for this call.
        u_2 api = ApiClientProvider.createApiWithRetry(context, 10);
        b_2<ProjectLastVisitOrderResponse> call = api.b(ProjectLastVisitOrderApi.class).getLastVisitOrder(request);
        extractEndpoint(call);
        call.m(new ApiCallback<ProjectLastVisitOrderResponse>(context) {
            @Override
            public void onFailure(b_2<ProjectLastVisitOrderResponse> call, Throwable t) {
                onError(t);
            }

            @Override
            public void onError(Throwable t) {
                notifyFailure();
            }

            @Override
            public void onSuccess(t_2<ProjectLastVisitOrderResponse> response) {
                ProjectLastVisitOrderResponse responseBody = response.a();
                handleResponse(responseBody);
            }
        });
    }
}
