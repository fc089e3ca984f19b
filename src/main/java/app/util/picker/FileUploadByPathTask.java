/*
 * Uploads one local file to the server as a multipart part named "file", optionally compressing it
 * first and optionally sending it to a given storage path. The caller sets options through the
 * chained setters and then calls uploadFile, which builds the request and runs it asynchronously.
 * Both callbacks close the progress dialog before doing anything else. Success gives the listener
 * a ResultEvent with the new record's Long id, and failure gives one with an ErrorInfo; both carry
 * this class's requestCode so a shared listener can tell where the result came from.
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
import app.permission.StoragePath;
import app.support.ApiClientFactory;
import app.support.ImageCompressor;
import app.util2.AppUtils;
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

public class FileUploadByPathTask extends BasePresenter {

    /**
     * Hash of the fully qualified class name, used to tag every ResultEvent this task sends; it is
     * public and not final, so any code can reassign it.
     */
    public static Integer requestCode = FileUploadByPathTask.class.getName().hashCode();

    private boolean compress = false;
    /**
     * Server-side target path copied from a StoragePath; when it is null or has no text,
     * uploadFile uses the default upload endpoint.
     */
    private String filePath;
    private Integer maxWidth;
    private Integer maxHeight;
    private Integer currentCount;
    private Integer totalCount;

    public FileUploadByPathTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    // Shows an "m of n" upload message when both counts are known
    @Override
    protected void showProgress() {
        // Returns before creating any dialog when progress has been turned off through
        // setDialogEnabled.
        if (isShowProgress() == false) return;
        if (currentCount != null && totalCount != null) {
            // The last two arguments make the dialog indeterminate and not cancellable, so the
            // user cannot dismiss it while the upload runs.
            progressDialog = ProgressDialog.show(context,
                    "",
                    context.getResources().getString(R.string.upload_m_of_n_tv, currentCount, totalCount),
                    true,
                    false);
        } else {
            super.showProgress();
        }
    }

    public void uploadFile(String path) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        Integer maxWidth = this.maxWidth;
        Integer maxHeight = this.maxHeight;
        // True only when both limits are set; for example, setMaxSize(800, null) leaves it false,
        // so the compressor gets isSized false even though a width was given.
        boolean isSized = (maxHeight != null && maxWidth != null);
        File file = new File(path);
        if (compress) {
            // The compressor may hand back a different File, and its name becomes the part's
            // filename below; a null result is caught by the next check.
            file = ImageCompressor.compressImage(file, context, maxWidth, maxHeight, isSized);
        }
        // Returns silently with no progress dialog and no listener callback, so a caller waiting
        // on the listener hears nothing.
        if (file == null) return;
        // The whole file becomes the part body, declared as multipart/form-data.
        RequestBody fileContentBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileContentBody);
        FileUploadService service = apiClient.create(FileUploadService.class);
        // Upload into the given storage path if one is set
        Call<BaseAddResponse> call = null;
        if (AppUtils.hasNonEmptyText(filePath)) {
            call = service.uploadFileTo(filePath, filePart);
        } else {
            call = service.uploadFile(filePart);
        }
        if (call == null) return;
        // Progress is shown only after the request is fully built, so the early returns above
        // never leave a dialog open.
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
                // All checks on the body's content are done in handleResponse, after the dialog
                // has already been hidden.
                handleResponse(rsp);
            }
        });
    }

    /**
     * Walks from response to data to id and throws EmptyResponseException at the first missing
     * level, labelled "Data" or "Details"; any exception in the try block, including one from
     * validateResponse, is shown in an error dialog and turned into an ErrorInfo event.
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
     * Must be set before uploadFile, which reads the flag when it runs; returns this so the
     * setters can be chained.
     */
    public FileUploadByPathTask setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /**
     * Either value may be null, which turns resizing off, as traced in uploadFile.
     */
    public FileUploadByPathTask setMaxSize(Integer maxWidth, Integer maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }


    public FileUploadByPathTask setDialogEnabled(boolean showProgress) {
        super.setShowProgress(showProgress);
        return this;
    }

    /**
     * Stores only the path string; passing null clears it, and uploads then go to the default
     * endpoint.
     */
    public FileUploadByPathTask setFilePath(StoragePath filePath) {
        this.filePath = filePath != null ? filePath.getPath() : null;
        return this;
    }
}
