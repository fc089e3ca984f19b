/*
 * Requests a list of return records that match the given filter request and passes the list
 * content to a ResultListener. loadList enqueues a newly built call. A successful body is
 * validated, and its data's content list is logged by size and sent out as the event payload.
 * Network errors, and any exception thrown while handling the body, produce a ResultEvent with an
 * ErrorInfo, and every event is tagged with taskId.
 */
package app.alviro;

import android.content.Context;
import android.util.Log;

import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.generic.response.AlviRoListResponse;
import com.dalveno.robiSfa.R;

import app.api.AlviRoService;
import app.network.ApiCallback;
import app.network.ResultListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class AlviRoListTask extends BasePresenter {

    public static Integer taskId = AlviRoListTask.class.getName().hashCode();

    public AlviRoListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadList(AlviRoListRequest request) {
        Retrofit api = ApiClientFactory.createDefaultApi(context);
        Call<AlviRoListResponse> call = api.create(AlviRoService.class)
                .listReturns(request);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<AlviRoListResponse>(context) {
            @Override
            public void onSuccess(Response<AlviRoListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    private void handleListResponse(AlviRoListResponse body) {
        try {
            validateMicroServiceResponse(body);
            // A body whose data part is null throws a NullPointerException here, and so does a
            // null list at the size call below; both land in the catch and yield the error dialog
            // and event.
            List list = body.getData().getContent();
            Log.d("asdCall", "" + list.size());
            if (listener != null) listener.onResult(new ResultEvent(list, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
