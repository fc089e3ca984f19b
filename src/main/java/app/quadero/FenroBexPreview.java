/*
 * Asks the server to compute an order preview from the same request DTO type used for adding an
 * order. previewOrder enqueues the call, and handlePreview forwards the reply's data to the
 * listener in a ResultEvent tagged resultTag. If anything throws, the listener gets an ErrorInfo
 * after an error dialog.
 */
package app.quadero;

import android.content.Context;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexPreviewResponse;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.fenrobex.FenroBexApi;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Preview order calculation from API
 */

public class FenroBexPreview extends BasePresenter {
    public static Integer resultTag = FenroBexPreview.class.getName().hashCode();

    public FenroBexPreview(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Only the response is validated, and getData() is forwarded as is, so the listener must
     * accept whatever it holds, null included. A null response makes either the validation or
     * getData() throw, which leads to the dialog and then ErrorInfo.
     */
    private void handlePreview(FenroBexPreviewResponse data) {
        try {
            validateMicroServiceResponse(data);
            if (listener != null)
                listener.onResult(new ResultEvent(data.getData(), resultTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void previewOrder(FenroBexAddRequestDto requestDto) {
        // A null request is ignored, with no progress indicator, no call and no event.
        if(requestDto == null) return;
        // create api service
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final Call<FenroBexPreviewResponse> call = service.previewFenroBex(requestDto);

        // call the service
        showProgress();
        extractEndpoint(call);
        // Progress is hidden first on both paths. A transport failure sends ErrorInfo without the
        // dialog that handlePreview shows.
        call.enqueue(new ApiCallback<FenroBexPreviewResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<FenroBexPreviewResponse> response) {
                hideProgress();
                handlePreview(response.body());
            }
        });
    }
}
