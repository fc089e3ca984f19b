/*
 * Sends an edited IMS record to the server and reports the id from the response to a
 * ResultListener. edit builds the service, shows progress, passes the call to extractEndpoint and
 * enqueues editIms. A reply goes through handleEditResponse, which validates it, requires non-null
 * data and emits data.getId(). A transport error or any exception in the handler emits an
 * ErrorInfo instead. Every event carries requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsEditRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class ImsEditPresenter extends BasePresenter {

    /**
     * Derived from this class's name hash, so listeners can match edit results apart from add
     * results even though both return the same response type.
     */
    public static Integer requestId = ImsEditPresenter.class.getName().hashCode();

    public ImsEditPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Any exception inside the try leads to one error dialog and one ErrorInfo event, so a
     * response that reaches here is always answered exactly once.
     */
    private void handleEditResponse(BaseMicroServiceAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            // The id is read on the next line, so missing data is reported as an
            // EmptyResponseException carrying errorMessage and the field name "Data".
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) listener.onResult(new ResultEvent(data.getId(), requestId));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    public void edit(ImsEditRequest model) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // editIms returns the same response type as the add call, so the payload here is also just
        // an id.
        Call<BaseMicroServiceAddResponse> call = service.editIms(model);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleEditResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport error only closes progress and emits ErrorInfo. No dialog is shown
                // on this path.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
