/*
 * Fetches the ValmeFen list through ValmeFenApi and delivers it to the listener under requestId,
 * or an ErrorInfo on failure. execute builds a ValmeFenListRequest with Boolean.TRUE, shows
 * progress only while the flag is on, passes the call to extractEndpoint and enqueues it; both
 * callbacks call hideProgress regardless of the flag, and success runs handleResponse, which
 * validates the body and requires a non-null list.
 */
package app.valmefen;

import android.content.Context;

import app.api.ValmeFenApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.ValmeFenListRequest;
import com.dalveno.generic.dto.microservice.ValmeFenMicroDto;
import com.dalveno.generic.response.ValmeFenListResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class ValmeFenListPresenter extends BasePresenter {
    public static Integer requestId = ValmeFenListPresenter.class.getName().hashCode();
    /**
     * On by default, so a progress indicator appears unless a caller turns it off before
     * execute.
     */
    private boolean showProgress = true;

    public ValmeFenListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Returns this as a BasePresenter so it can be chained, e.g. setShowProgress(false).execute()
     * runs this override with no progress shown.
     */
    public BasePresenter setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    private void handleResponse(ValmeFenListResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ValmeFenMicroDto> data = response.getData();
            // A null list is an error; an empty list is delivered to the listener as is.
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(data, requestId));
        } catch (Exception ex) {
            // The dialog is shown before the ErrorInfo event is sent.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    @Override
    public void execute() {
        ValmeFenApi service = ApiClientFactory.createDefaultApi(context).create(ValmeFenApi.class);
        ValmeFenListRequest request = new ValmeFenListRequest(Boolean.TRUE);
        Call<ValmeFenListResponse> call = service.listPrimaryOrderTypes(request);
        // Only showing is conditional; hideProgress runs in both callbacks even when progress was
        // never shown.
        if (showProgress) showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ValmeFenListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                // No dialog on this path; the listener only gets an ErrorInfo.
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }

            @Override
            public void onSuccess(Response<ValmeFenListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
