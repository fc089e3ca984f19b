/*
 * Sends an edit request for an existing return record and reports the outcome to a ResultListener.
 * submitEdit creates a new Retrofit client and call on each invocation, enqueues the call, and
 * passes a successful response body to handleEditResponse. That method validates the body and
 * returns the id from its data part. The response uses the same add-response type as creation, so
 * the id is read through the same getData().getId() path. Any error, whether from the call, from
 * validation or from absent data, is reported as a ResultEvent with an ErrorInfo under taskId.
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

import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlviRoEditTask extends BasePresenter {

    public static Integer taskId = AlviRoEditTask.class.getName().hashCode();

    public AlviRoEditTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void submitEdit(AlviRoEditRequest request) {
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<BaseMicroServiceAddResponse> call = api.create(AlviRoService.class)
                .editReturn(request);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleEditResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    private void handleEditResponse(BaseMicroServiceAddResponse body) {
        try {
            validateMicroServiceResponse(body);
            BaseMicroServiceAddResponseData data = body.getData();
            // A body that passes validation but has no data part is turned into an exception, so
            // the catch below shows the dialog and sends the error event.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
