package app.alviro;

import app.api.AlviRoService;
import app.network.ApiCallback;
import app.network.ApiResponseListener;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.support.ApiClientProvider;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.AlviRoDetailsDTO;
import com.dalveno.generic.response.AlviRoDetailsResponse;
import com.dalveno.robiSfa.R;

import dd.b_2;
import dd.t_2;
import dd.u_2;

/**
 * Loads one retailer return by id and hands its details object to the listener under taskId.
 */
public class AlviRoDetailsTask extends BasePresenter {

    public static Integer taskId = AlviRoDetailsTask.class.getName().hashCode();

    public AlviRoDetailsTask(Context context, ApiResponseListener listener) {
        super(context, listener);
    }

    public void loadDetails(long id) {
        u_2 api = ApiClientProvider.createDefaultApi(context);
        b_2<AlviRoDetailsResponse> call = api.b(AlviRoService.class)
                .getReturnDetails(id);

        showProgress();
        extractEndpoint(call);
        call.m(new ApiCallback<AlviRoDetailsResponse>(context) {
            @Override
            public void onSuccess(t_2<AlviRoDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.a());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
            }
        });
    }

    /**
     * No null check follows validation, so a response that passes it without details reaches the
     * listener as a null result, not an error. Any exception shows the dialog and sends ErrorInfo.
     */
    private void handleDetailsResponse(AlviRoDetailsResponse body) {
        try {
            validateMicroServiceResponse(body);
            AlviRoDetailsDTO details = body.getAlviRoDetailsDTO();
            if (listener != null) listener.onResult2(new ResultEvent(details, taskId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), taskId));
        }
    }

}
