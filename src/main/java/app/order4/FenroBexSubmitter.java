/*
 * Posts an edited record to the main API and reports the outcome to the listener through events
 * tagged with loaderId. submit enqueues the call behind a progress indicator. The callback either
 * handles a transport error directly or passes the body to handleAddResponse, which checks data
 * and id before reporting success.
 */
package app.order4;

import android.content.Context;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a FenroBexDTO through editFenroBex and reports the id the server returns.
 */
public class FenroBexSubmitter extends BasePresenter {

    public static Integer loaderId = FenroBexSubmitter.class.getName().hashCode();

    public FenroBexSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs a validated body with non-null data and id; the id alone becomes the event
     * payload. Any failure shows a dialog with the exception message and sends an ErrorInfo event
     * instead.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = data.getId();
            if (id == null)
                throw new EmptyResponseException(errorMessage, "Details");

            if (listener != null)// success
                listener.onResult(new ResultEvent(id, loaderId));
        } catch (Exception ex) {
            //error
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null)//notify error
                listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
        }
    }

    public void submit(FenroBexDTO dto) {
        // A null DTO is dropped silently: no request, no progress indicator and no event.
        if (dto == null) return;
        Call<BaseAddResponse> call = ApiClientFactory.getRetrofit(context).create(FenroBexApi.class)
                .editFenroBex(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                // Unlike the response path, a transport error gets its dialog here, using the
                // throwable's message.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, error.getMessage());
                if (listener != null)//notify error
                    listener.onResult(new ResultEvent(new ErrorInfo(), loaderId));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }
        });
    }
}
