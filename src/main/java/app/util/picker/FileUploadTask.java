/*
 * Uploads one local file as a multipart part named "file" to one of three endpoints chosen by an
 * integer operation type, optionally compressing it first. Options are set through the chained
 * setters before uploadFile is called. The Retrofit call runs asynchronously, and both callbacks
 * hide the progress dialog first. Success passes the new record's Long id to the listener, and any
 * failure passes an ErrorInfo, both tagged with this class's requestCode.
 */
package app.util.picker;

import android.app.ProgressDialog;
import android.content.Context;

import app.api.FileUploadService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.ImageCompressor;
import app.util2.UiHelper;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadTask extends BasePresenter {

    /**
     * Hash of this class's fully qualified name; listeners compare it with the code on each
     * ResultEvent.
     */
    public static Integer requestCode = FileUploadTask.class.getName().hashCode();


    private boolean compress = false;
    /**
     * Optional resize limits; resizing is requested only when both are non-null.
     */
    private Integer maxWidth;
    private Integer maxHeight;
    private Integer currentCount;
    private Integer totalCount;

    public FileUploadTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    // Shows an "m of n" upload message when both counts are known
    @Override
    protected void showProgress() {
        // Returns before creating any dialog when progress display has been turned off in the base
        // presenter.
        if (isShowProgress() == false) return;
        if (currentCount != null && totalCount != null) {
            // Indeterminate and not cancellable, so the dialog stays up until a callback hides it.
            progressDialog = ProgressDialog.show(context,
                    "",
                    context.getResources().getString(R.string.upload_m_of_n_tv, currentCount, totalCount),
                    true,
                    false);
        } else {
            super.showProgress();
        }
    }

    public void uploadFile(String path, int operationType) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Integer maxWidth = this.maxWidth;
        Integer maxHeight = this.maxHeight;
        // For example, setMaxSize(null, 600) gives false, so the compressor is told not to resize.
        boolean isSized = (maxHeight != null && maxWidth != null);
        File file = new File(path);
        if (compress) {
            // Compression happens before the operation type is checked, so an unknown type still
            // pays the cost of compressing.
            file = ImageCompressor.compressImage(file, context, maxWidth, maxHeight, isSized);
        }
        // Stops silently when compression yields no file; the listener is not called.
        if (file == null) return;
        RequestBody fileContentBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileContentBody);
        FileUploadService service = apiClient.create(FileUploadService.class);
        // Endpoint chosen by operation type; unknown types upload nothing
        Call<BaseAddResponse> call=null;
        // 0 goes to the attendance endpoint, 1 to the retailer endpoint and 2 to the retailer
        // trade licence endpoint; any other value, such as 3, leaves call null.
        if (operationType == 0) {
            call = service.uploadAttendanceFile(filePart);
        } else if (operationType == 1) {
            call = service.uploadRetailerFile(filePart);
        }else if(operationType == 2){
            call = service.uploadRetailerTradeLicence(filePart);
        }
        // Returns with no dialog and no listener callback.
        if (call == null) return;
        // Shown only once a request exists, so a rejected type never opens a dialog.
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    /**
     * Rejects a missing data object ("Data") or a missing id ("Details") by throwing; the catch
     * shows the message in an error dialog and sends the listener an ErrorInfo event.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            super.validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = data.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) listener.onResult(new ResultEvent(id, requestCode));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    /**
     * Returns this so the setters can be chained before uploadFile.
     */
    public FileUploadTask setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public FileUploadTask setMaxSize(Integer maxWidth, Integer maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }
}
