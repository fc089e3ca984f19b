package app.quadero;

import android.content.Context;

import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.fenrobex.FenroBexApi;
import app.util2.CacheManager;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.io.File;

import app.support.OrderNotificationHelper;

import okhttp3.ResponseBody;

/**
 * Load secondary order file from API
 */

public class FenroBexFileDownload extends BasePresenter {
    public static Integer resultTag =  FenroBexFileDownload.class.getName().hashCode();
    private Long orderId;

    public FenroBexFileDownload(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleFileDownload(ResponseBody source) {
        try {
            // The file is saved and read back under the same name derived from orderId. If saving
            // returns false without throwing, an error event follows without a dialog.
            boolean cached = CacheManager.savePdfToCache(context, source, OrderNotificationHelper.getOrderPdfFileName(orderId));
            if (cached) {
                File file = CacheManager.getCachedPdf(context, OrderNotificationHelper.getOrderPdfFileName(orderId));
                // The event carries the cached File, not the raw download.
                if (listener != null) listener.onResult(new ResultEvent(file, resultTag));
            } else if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void downloadFile(Long orderId) {
        // A null id returns early with no event.
        if(orderId == null) return;
        // The callback sets this field back to the id the download started with before saving,
        // so each file is named after its own order.
        this.orderId = orderId;
        final Long requestedId = orderId;
        // create api service
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final Call<ResponseBody> call = service.getFenroBexPdf(orderId);
        // call the service
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ResponseBody>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<ResponseBody> response) {
                hideProgress();
                FenroBexFileDownload.this.orderId = requestedId;
                handleFileDownload(response.body());
            }
        });
    }
}
