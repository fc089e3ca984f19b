/*
 * Submits a movement request and reports the id returned by the server to a ResultListener.
 * setRequest stores the request and execute sends it, so setRequest must come first. The callback
 * hides progress and then either reports an ErrorInfo or passes the body to handleSubmitResponse.
 * That method validates the body, shows a dialog on any exception, and delivers either the id or
 * an ErrorInfo.
 */
package movement;

import app.api.MovementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;
import android.content.Context;
import com.dalveno.generic.dto.MovementSubmitRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.robiSfa.R;
import retrofit2.Call;
import retrofit2.Response;
import invoice.InvoiceListPresenter;

public class MovementSubmitLoader extends BasePresenter {
    // Tag is derived from InvoiceListPresenter's class name
    public static Integer requestTag = InvoiceListPresenter.class.getName().hashCode();

    /**
     * Last request passed to setRequest, sent unchanged by execute. It is null if setRequest was
     * never called.
     */
    private MovementSubmitRequest request;

    public MovementSubmitLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null data block becomes an EmptyResponseException and takes the dialog-then-ErrorInfo
     * path. A null id inside valid data is still delivered as a success payload.
     */
    private void handleSubmitResponse(BaseMicroServiceAddResponse body) {
        try {
            validateMicroServiceResponse(body);
            BaseMicroServiceAddResponseData data = body.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data.getId(), requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void setRequest(MovementSubmitRequest request) {
        this.request = request;
    }

    @Override
    public void execute() {
        MovementApi api = ApiClientFactory.createDefaultApi(context).create(MovementApi.class);
        // Each execute sends the stored request again, so two calls without a new setRequest
        // submit the same data twice.
        Call<BaseMicroServiceAddResponse> call = api.submitMovement(request);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // This path shows no dialog itself; only the ErrorInfo event reports the transport
                // error.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseMicroServiceAddResponse> response) {
                hideProgress();
                handleSubmitResponse(response.body());
            }
        });
    }

}
