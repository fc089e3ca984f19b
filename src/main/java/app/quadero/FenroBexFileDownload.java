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

import app.rest.ApiCall;
import app.rest.ApiClient;
import app.rest.ApiResponse;

import java.io.File;

import app.api.OrderFileNameHelper;

import app.http.DownloadSource;

/**
 * Load secondary order file from API
 */

public class FenroBexFileDownload extends BasePresenter {
    public static Integer resultTag =  FenroBexFileDownload.class.getName().hashCode();
    private Long orderId;

    public FenroBexFileDownload(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleFileDownload(DownloadSource source) {
        try {
            // The file is saved and read back under the same name derived from orderId. If saving
            // returns false without throwing, neither a dialog nor any event follows.
            boolean cached = CacheManager.savePdfToCache(context, source, OrderFileNameHelper.getOrderPdfFileName(orderId));
            if (cached) {
                File file = CacheManager.getCachedPdf(context, OrderFileNameHelper.getOrderPdfFileName(orderId));
                // The event carries the cached File, not the raw download.
                if (listener != null) listener.onResult2(new ResultEvent(file, resultTag));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void downloadFile(Long orderId) {
        // A null id returns early with no event.
        if(orderId == null) return;
        // The callback reads this field when the download finishes, not when it started, so the
        // latest id given decides the file name.
        this.orderId = orderId;
        // create api service
        ApiClient client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final ApiCall<DownloadSource> call = service.getFenroBexPdf(orderId);
        // call the service
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DownloadSource>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult2(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(ApiResponse<DownloadSource> response) {
                hideProgress();
                handleFileDownload(response.body());
            }
        });
    }
}
