/*
 * Fetches the details of one return record by its numeric id and delivers them to a
 * ResultListener. loadDetails enqueues a newly built call. On success the body goes to
 * handleDetailsResponse, which validates it and forwards the details object. On any failure the
 * listener gets a ResultEvent holding an ErrorInfo, and every event is tagged with taskId.
 */
package app.alviro;

import app.api.AlviRoService;
import app.network.ApiCallback;
import app.network.ResultListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.response.AlviRoDetailsResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AlviRoDetailsTask extends BasePresenter {

    public static Integer taskId = AlviRoDetailsTask.class.getName().hashCode();

    public AlviRoDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadDetails(long id) {
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<AlviRoDetailsResponse> call = api.create(AlviRoService.class)
                .getReturnDetails(id);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<AlviRoDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<AlviRoDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    private void handleDetailsResponse(AlviRoDetailsResponse body) {
        try {
            validateMicroServiceResponse(body);
            AlviRoDetailsDTO details = body.getAlviRoDetailsDTO();
            // Unlike the add and edit tasks there is no null check here, so a valid body without a
            // details object is delivered to the listener as a null payload.
            if (listener != null) listener.onResult(new ResultEvent(details, taskId));
        } catch (Exception ex) {
            // Exceptions thrown by validateMicroServiceResponse end here: the message is shown in
            // an error dialog before the error event goes out.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
