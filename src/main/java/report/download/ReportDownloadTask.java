/*
 * Requests a PDF report for a sales filter and saves it either to the public Downloads folder or
 * to the app cache. requestReport turns the filter into ISO date strings, an optional
 * single-market list and distributor and retailer ids, and builds a summary used for the file
 * name. It then enqueues the call with progress shown. On success, saveAndNotify writes the body
 * and gives the listener a Uri (public download) or a File (cache). The publicDownload flag is
 * read only when the response is saved, so it has to be set before the response arrives.
 */
package report.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.dalveno.robiSfa.R;

import app.api.RetailerOrderReportApi;
import app.dashboard.filter.SalesFilter;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.OrderMenuBuilder;
import app.util2.CacheManager;
import app.util2.DateUtils;
import app.util2.FileSaver;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ReportDownloadTask extends BasePresenter {

    /**
     * Derived from the class name so listeners can tell this task's results apart.
     */
    public static Integer requestCode = ReportDownloadTask.class.getName().hashCode();

    String reportName;
    /**
     * Reset for each request and used as the input for the saved file's name.
     */
    private String filterSummary = "";
    public boolean publicDownload;

    public ReportDownloadTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void saveAndNotify(ResponseBody body) {
        try {
            String fileName = OrderMenuBuilder.buildSummaryFileName(this.filterSummary);
            boolean saved = publicDownload
                    ? FileSaver.saveToDownloads(context, fileName, body)
                    : CacheManager.savePdfToCache(context, body, fileName);
            // When saving returns false, the listener gets no event at all, and progress has
            // already been hidden.
            if (!saved) return;

            if (publicDownload) {
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)
                        : Uri.fromFile(file);
                if (listener != null) listener.onResult(new ResultEvent(true, uri, requestCode));
            } else {
                // The cached file is looked up again by the same name it was saved under.
                File file = CacheManager.getCachedPdf(context, fileName);
                if (listener != null) listener.onResult(new ResultEvent(true, file, requestCode));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void requestReport(SalesFilter salesFilter, String requestFilter) {
        // A null filter sends nothing, shows no progress and never calls the listener.
        if (salesFilter == null) {
            return;
        }
        reportName = requestFilter;
        // The summary becomes "<start> to <end>" with both dates. With only a start date it ends
        // in " to ", with only an end date it is just that date, and with neither it stays empty.
        filterSummary = "";

        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);

        String source = salesFilter.getName() != null ? salesFilter.getName() : null;

        String startDate = null;
        if (salesFilter.getStartDate() != null) {
            startDate = DateUtils.formatIsoDate(salesFilter.getStartDate());
            filterSummary = filterSummary + startDate + " to ";
        }
        String endDate = null;
        if (salesFilter.getEndDate() != null) {
            endDate = DateUtils.formatIsoDate(salesFilter.getEndDate());
            filterSummary = filterSummary + endDate;
        }

        // A market becomes a one-element id list, and a missing market, distributor or customer is
        // sent as null.
        List<Long> marketIds = salesFilter.getMarket() != null
                ? Collections.singletonList(salesFilter.getMarket().getId()) : null;
        Long distributorId = salesFilter.getDistributor() != null
                ? salesFilter.getDistributor().getId() : null;
        Long retailerId = salesFilter.getCustomer() != null
                ? salesFilter.getCustomer().getId() : null;

        Call<ResponseBody> call = apiClient.create(RetailerOrderReportApi.class)
                .getRetailerOrderByRetailerPdf(startDate, endDate, source, marketIds, distributorId, retailerId);

        // Progress is shown before enqueueing, and both callbacks hide it first.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ResponseBody>(context) {
            @Override
            public void onError(Throwable th) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ResponseBody> response) {
                hideProgress();
                saveAndNotify(response.body());
            }
        });
    }

    /**
     * Chooses the save target for the next response that is handled.
     */
    public void setPublicDownload(boolean isPublic) {
        this.publicDownload = isPublic;
    }
}
