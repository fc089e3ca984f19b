package app.alviro;

import app.exception.EmptyResponseException;
import app.api.AlviRoService;
import app.network.ApiCallback;
import app.network.ApiResponseListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientProvider;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

/**
 * Submits changes to an existing retailer return and reports the id from the response to the
 * listener.
 */
public class AlviRoEditTask extends BasePresenter {

    public static Integer taskId = AlviRoEditTask.class.getName().hashCode();

    public AlviRoEditTask(Context context, ApiResponseListener listener) {
        super(context, listener);
    }

    public void submitEdit(AlviRoEditRequest request) {
        u_2 api = ApiClientProvider.createDefaultApi(context);
        // Editing returns the same response type as adding, so the id is read from the same data
        // block.
        b_2<BaseMicroServiceAddResponse> call = api.b(AlviRoService.class)
                .editReturn(request);

        showProgress();
        extractEndpoint(call);
        call.m(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(t_2<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleEditResponse(response.a());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    /**
     * A null data block is raised as an error here. It ends, like any other exception, in the
     * dialog plus ErrorInfo, so a non-null listener always receives one event.
     */
    private void handleEditResponse(BaseMicroServiceAddResponse body) {
        try {
            validateMicroServiceResponse(body);
            BaseMicroServiceAddResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult2(new ResultEvent(data.getId(), taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
