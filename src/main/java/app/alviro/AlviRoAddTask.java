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

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

/**
 * Submits a new retailer return and reports the id of the created record to the listener under
 * taskId.
 */
public class AlviRoAddTask extends BasePresenter {

    public static Integer taskId = AlviRoAddTask.class.getName().hashCode();

    public AlviRoAddTask(Context context, ApiResponseListener listener) {
        super(context, listener);
    }

    public void submitAdd(AlviRoAddRequest request) {
        // Retailer return tasks use the default client and the micro-service response check, not
        // the client and check the market tasks use.
        u_2 api = ApiClientProvider.createDefaultApi(context);
        b_2<BaseMicroServiceAddResponse> call = api.b(AlviRoService.class)
                .createReturn(request);

        showProgress();
        extractEndpoint(call);
        call.m(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(t_2<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleAddResponse(response.a());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    /**
     * On success the listener gets data.getId(). Any exception, including a null data block, shows
     * the error dialog and sends ErrorInfo, so a non-null listener hears exactly once.
     */
    private void handleAddResponse(BaseMicroServiceAddResponse body) {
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
