/*
 * Loads one IMS record by id and hands the details DTO to a ResultListener. fetchDetails builds
 * the service, shows progress, passes the call to extractEndpoint and enqueues it. A reply goes to
 * handleDetailsResponse, which validates it and emits the payload. A transport error or a handler
 * failure emits an ErrorInfo, and every event is tagged with requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.generic.response.ImsDetailsResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ImsDetailsPresenter extends BasePresenter {
    public static Integer requestId = ImsDetailsPresenter.class.getName().hashCode();

    public ImsDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the add and edit presenters, this handler does not null-check the data. Whatever
     * getData returns, null included, becomes the event payload.
     */
    private void handleDetailsResponse(ImsDetailsResponse response) {
        try {
            validateMicroServiceResponse(response);
            ImsDetailsDTO data = response.getData();
            if (listener != null) listener.onResult(new ResultEvent(data, requestId));
        } catch (Exception ex) {
            // A validation failure shows the exception's message in an error dialog before the
            // listener is told of the error.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void fetchDetails(Long id) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // The id goes straight to the service. A null id is not checked here.
        Call<ImsDetailsResponse> call = service.getImsDetails(id);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<ImsDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress is hidden before the listener runs, so a listener that starts another
                // request sees the indicator already closed.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
