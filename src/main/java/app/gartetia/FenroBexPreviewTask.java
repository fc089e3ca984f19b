/*
 * Sends an order request DTO to the server's preview endpoint and reports the returned data to the
 * ResultListener under requestCode. previewOrder shows progress and enqueues the Retrofit call.
 * Each callback branch hides progress first, then either reports ErrorInfo or hands the body to
 * handleResponse. After validateMicroServiceResponse the data is forwarded unchanged, and any
 * exception shows an error dialog and sends ErrorInfo.
 */
package app.gartetia;

import android.content.Context;

import com.dalveno.generic.dto.akijFlour.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijFlour.FenroBexPreviewResponse;
import com.dalveno.robiSfa.R;

import app.api2.FenroBexApi;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Takes the same FenroBexAddRequestDto as FenroBexAddTask, but calls previewOrder and
 * forwards that response's data.
 */
public class FenroBexPreviewTask extends BasePresenter {

    // Identifies results of this task to the listener
    public static Integer requestCode = FenroBexPreviewTask.class.getName().hashCode();

    public FenroBexPreviewTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * A null DTO returns early with no request and no event. This method does not modify the DTO,
     * so the caller still holds it after a preview.
     */
    public void previewOrder(final FenroBexAddRequestDto requestDto) {
        if (requestDto == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        FenroBexApi api = apiClient.create(FenroBexApi.class);
        Call<FenroBexPreviewResponse> call = api.previewOrder(requestDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<FenroBexPreviewResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if(listener != null){
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<FenroBexPreviewResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(FenroBexPreviewResponse response) {
        try {
            // No check is made on the data here, so whatever getData returns, null included, goes
            // to the listener.
            validateMicroServiceResponse(response);
            if (listener != null) {
                listener.onResult(new ResultEvent(response.getData(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }
}
