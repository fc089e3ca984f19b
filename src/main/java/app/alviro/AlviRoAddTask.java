/*
 * Sends a create request for a return record to the remote service and reports the outcome to a
 * ResultListener. submitAdd builds a new Retrofit client and call each time, enqueues the call,
 * and passes a successful HTTP response body to handleAddResponse, which checks it and hands back
 * the new record's id. Failure can come from the call, from validation or from a missing data
 * part. Each of these ends in a ResultEvent carrying an ErrorInfo, so the listener gets exactly
 * one event per submission, tagged with taskId.
 */
package app.alviro;

import app.exception.EmptyResponseException;
import app.api.AlviRoService;
import app.network.ApiCallback;
import app.network.ResultListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlviRoAddTask extends BasePresenter {

    /**
     * Derived from the class name, so every event from this task carries the same tag, which a
     * listener can match against.
     */
    public static Integer taskId = AlviRoAddTask.class.getName().hashCode();

    public AlviRoAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submitAdd(AlviRoAddRequest request) {
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<BaseMicroServiceAddResponse> call = api.create(AlviRoService.class)
                .createReturn(request);

        showProgress();
        extractEndpoint(call);
        // enqueue returns at once, and the outcome reaches the listener later through one of the
        // two callbacks below.
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    private void handleAddResponse(BaseMicroServiceAddResponse body) {
        try {
            validateMicroServiceResponse(body);
            BaseMicroServiceAddResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
