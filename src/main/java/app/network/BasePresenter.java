package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.dalveno.generic.response.BaseMicroServiceResponse;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;

import app.exception.AppException;
import app.exception.EmptyResponseException;
import app.exception.ResponseException;
import retrofit2.Call;
import app.util2.AppUtils;
import app.support.ApiClientFactory;

/**
 * Shared base for presenters. It holds the context, the listener, the progress dialog, paging
 * state and the response validation. The refresh helpers cast the context to Activity.
 */
public class BasePresenter {

    // activity or fragment
    protected Context context;
    protected ResultListener listener;
    protected ProgressDialog progressDialog;
    // custom properties
    private boolean showProgress = true;
    /**
     * Holds the endpoint set by extractEndpoint, or a generic string. Subclasses pass it into
     * exceptions.
     */
    protected String errorMessage;
    // paging properties
    protected Integer currentPage = 0;
    protected Integer pageSize = 100;
    // default starting page
    private Integer startPage = 0;
    /**
     * Passed along with errorMessage to name the part of the response that was missing.
     */
    protected final String dataLabel = "Data";
    protected final String listLabel = "List";
    protected final String detailsLabel = "Details";
    protected final String statLabel = "Stat";

    /**
     * Constructor
     */
    public BasePresenter(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    //callback method for showDialogAndRefresh
    private void onDialogRefresh(DialogInterface dialog, int which) {
        // Finishes the activity with RESULT_OK and COMMAND=REFRESH so the caller can reload. The
        // context must be an Activity.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("COMMAND", "REFRESH");
        ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
        ((Activity) context).finish();
    }

    //callback method for showMessageAndRefresh
    private void onMessageRefresh(DialogInterface dialog, int which) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("COMMAND", "REFRESH");
        ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
        ((Activity) context).finish();
    }

    /**
     * Indicate whether show progress
     */
    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Call for next page
     */
    public void nextPage() {
        // A null page restarts at 0. Otherwise the page is incremented.
        this.currentPage = this.currentPage != null ? this.currentPage + 1 : 0;
    }

    /**
     * Validate response of microservice response object
     *
     * @param response response object
     */
    protected void validateMicroServiceResponse(BaseMicroServiceResponse response) throws AppException, ResponseException {
        // The order is a null check, then invalid_token, then the status. The token refresh is
        // only enqueued, not awaited, and this always throws, so the caller drops this response
        // and the user has to retry.
        if (response == null) throw new EmptyResponseException();
        if (AppUtils.equalsText(response.getError(), "invalid_token")) {
            TokenRefresher.refreshSilently(context);
            throw new AppException(context.getResources().getString(R.string.common_refresh_token_updated));
        }
        // A 200 passes even when an error text is present, unless that text starts with
        // invalid_token. For other statuses the message comes from error, then errors joined with
        // commas, then statusMessage, then a generic string.
        if (response.getStatusCode() != 200) {
            String msg = null;
            if (AppUtils.hasText(response.getError())) msg = response.getError();
            else if (AppUtils.isNotEmpty(response.getErrors()))
                msg = String.join(",", response.getErrors());
            else if (AppUtils.hasText(response.getStatusMessage()))
                msg = response.getStatusMessage();
            if (AppUtils.isEmpty(msg))
                msg = context.getResources().getString(R.string.common_internal_server_error);
            throw new ResponseException(msg);
        }
    }

    /**
     * Validate response of base response object
     *
     * @param response response object
     */
    protected void validateResponse(BaseResponse response) throws AppException, ResponseException {
        // Same rules as validateMicroServiceResponse, applied to BaseResponse.
        if (response == null) throw new EmptyResponseException();
        if (AppUtils.equalsText(response.getError(), "invalid_token")) {
            TokenRefresher.refreshSilently(context);
            throw new AppException(context.getResources().getString(R.string.common_refresh_token_updated));
        } else if (response.getStatusCode() != 200) {
            String msg = null;
            if (AppUtils.hasText(response.getError())) msg = response.getError();
            else if (AppUtils.isNotEmpty(response.getErrors()))
                msg = String.join(",", response.getErrors());
            else if (AppUtils.hasText(response.getStatusMessage()))
                msg = response.getStatusMessage();
            if (AppUtils.isEmpty(msg))
                msg = context.getResources().getString(R.string.common_internal_server_error);
            throw new ResponseException(msg);
        }
    }

    /**
     * Load the next page; overridden by paginated presenters
     */
    protected void loadNextPage() {
    }

    /**
     * Start the request. Each presenter overrides the one its callers use; the base does nothing.
     */
    public void execute() {
    }

    public void load() {
    }

    public void loadData() {
    }

    public void init() {
    }

    public void fetch() {
    }

    public void fetchData() {
    }

    public void requestData() {
    }

    public void loadPage() {
    }

    /**
     * Request the next page when more pages remain
     */
    protected void checkHasMorePages(BaseMicroServiceListResponseData responseData) {
        // Missing page metadata is treated as the last page.
        if (responseData.getPage() == null
                || responseData.getPage().getTotalPages() == null
                || responseData.getPage().getNumber() == null) return;
        // The page number is zero-based. Example: with totalPages 3 and number 1, 3 > 2, so page 2
        // loads; with number 2 it stops. Adding 1L widens the sum to long. nextPage advances
        // currentPage, not the number from the response.
        if (responseData.getPage().getTotalPages() > responseData.getPage().getNumber() + 1L) {
            nextPage();
            loadNextPage();
        }
    }

    /**
     * Get and store end point from Api Call
     */
    protected void extractEndpoint(Call call) {
        try {
            // Keeps only the part of the URL after the gateway prefix. If reading the URL throws,
            // a generic string is used instead.
            errorMessage = call.request().url().toString().replace(ApiClientFactory.BASE_URL, "");
        } catch (Exception ex) {
            errorMessage = this.context.getResources().getString(R.string.error_string);
        }
    }

    /**
     * Set the current page
     */
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Set progress show status
     */
    public BasePresenter setShowProgress(boolean showProgress) {
        // Returns this for chaining. It has effect only when set before showProgress.
        this.showProgress = showProgress;
        return this;
    }

    /**
     * Set page size for paginated lists
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Display a dialog
     *
     * @param title   title string id
     * @param message message string id
     */
    protected void showDialog(int title, int message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        dialog.show();
    }

    /**
     * Show dialog with a listener
     *
     * @param title    title string id
     * @param message  message string id
     * @param listener listener
     */
    protected void showCancelableDialog(int title, int message, boolean cancel,
                                        DialogInterface.OnClickListener listener) {
        // With cancel false the dialog closes only through OK.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(cancel).setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        dialog.show();
    }

    /**
     * Display a customized message
     *
     * @param title   title string id
     * @param message message
     */
    protected void showMessage(int title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(true).setPositiveButton(R.string.action_dialog_ok, null)
                .create();
        dialog.show();
    }

    /**
     * Display a customized message and a listener
     *
     * @param title    title string id
     * @param message  message
     * @param listener listener
     */
    protected void showMessageWithListener(int title, String message,
                                           DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title).setMessage(message)
                .setCancelable(true).setPositiveButton(R.string.action_dialog_ok, listener)
                .create();
        dialog.show();
    }

    /**
     * Show message and refresh if ok clicked
     *
     * @param title   title string id
     * @param message message string id
     */
    protected void showDialogAndRefresh(int title, int message) {
        // The dialog cannot be cancelled, so its only exit is OK, which finishes the activity.
        showCancelableDialog(title, message, false, (dialog, which) -> onDialogRefresh(dialog, which));
    }

    /**
     * Show message and refresh if ok clicked
     *
     * @param title   title string id
     * @param message message
     */
    protected void showMessageAndRefresh(int title, String message) {
        // The dialog can be cancelled, so dismissing it without OK leaves the activity open.
        showMessageWithListener(title, message, (dialog, which) -> onMessageRefresh(dialog, which));
    }

    /**
     * Show progress dialog
     */
    protected void showProgress() {
        // The dialog is indeterminate and cannot be cancelled; only hideProgress closes it.
        if (showProgress)
            progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.progress_dialog_message), true, false);
    }

    /**
     * Hide progress dialog
     */
    protected void hideProgress() {
        // Does nothing if the dialog was never shown or is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
