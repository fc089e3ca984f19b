/*
 * Sends a new engagement to the server and reports the outcome to a ResultListener. addEngagement
 * builds the call, shows progress and enqueues it. The callback hides progress and hands the body
 * to handleAddResponse, which checks it and passes on the created id. Every outcome reaches the
 * listener as a ResultEvent tagged with taskId, carrying either the id or an ErrorInfo.
 */
package engagement2;

import android.content.Context;

import app.api.ProjectEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EngagementAddTask extends BasePresenter {
    /**
     * Hash of the class name; it tags each ResultEvent from this class so a listener shared by
     * several tasks can tell which one answered.
     */
    public static Integer taskId = EngagementAddTask.class.getName().hashCode();


    public EngagementAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs both a data block and a non-null id. A missing part throws
     * EmptyResponseException naming it ("Data" or "Details"), and the catch turns that into an
     * error dialog plus an empty ErrorInfo event.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = data.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(id, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }

    }

    public void addEngagement(EngagementDTO engagementDTO){
        // A null engagement returns at once, with no request, no progress indicator and no
        // listener call.
        if (engagementDTO == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<BaseAddResponse> call = api.create(ProjectEngagementApi.class).addEngagement(engagementDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse responseBody = response.body();
                handleAddResponse(responseBody);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                ErrorInfo errorInfo = new ErrorInfo();
                // Unlike the failure path in handleAddResponse, transport errors carry the
                // throwable's message in the ErrorInfo and show no dialog.
                errorInfo.setMessage(t.getMessage());
                if (listener != null) listener.onResult(new ResultEvent(errorInfo, taskId));
            }
        });
    }
}
