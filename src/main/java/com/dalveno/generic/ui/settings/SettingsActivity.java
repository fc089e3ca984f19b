/*
 * Presents a settings screen that reports GPS, mobile data and Wi-Fi state and runs maintenance
 * actions from its buttons. The click listeners set in onInitData use views found in onInitLayout,
 * and the view model comes from onInitPrepare, so both of those hooks have to run before it. App
 * log and device event uploads read the database on an io thread and hand the records to uploader
 * tasks. Those tasks report back through onResult, and the flow ends in showUploadResult, which
 * also dismisses the shared progressDialog. Clearing data checks saved orders, a running visit and
 * pending locations through the view model, uploads pending locations when needed, and ends by
 * asking the system to clear the app's user data.
 */
package com.dalveno.generic.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.FileUploadService;
import appinfo.AppInfoLoader;
import app.log.AppLogUploadTask;
import io.reactivex.schedulers.Schedulers;
import app.base.ToolbarActivity;
import app.exception.EmptyResponseException;
import app.location2.LocationUploadTask;
import app.model.OptionalValue;
import app.model2.DatedLabelRecord;
import app.model2.FlaggedDatedRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.support.ApiClientFactory;
import app.support.AppPrefs;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import viewmodel.SettingsViewModel;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.dto.AppLogItemDTO;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.CheckResponse;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.report.SaveListActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import device.DeviceEventUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Single;

/**
 * Settings screen that shows GPS, mobile data and Wi-Fi status and offers sync, connection and
 * location checks, log and device event upload, update checks and data clearing. Upload and app
 * info results come back through onResult and are told apart by request id.
 */
public class SettingsActivity extends ToolbarActivity implements ResultListener {

    /**
     * Set in onInitPrepare. Supplies the database and the checks for saved orders, running visits
     * and pending locations, and deletes records once an upload confirms them.
     */
    private SettingsViewModel viewModel;

    // view components
    private Button syncButton;
    private Button updateButton;
    private Button checkUpdateButton;
    private TextView versionCopyrightText;
    private TextView gpsStatusText;
    private CheckBox gpsCheckBox;
    private TextView mobileDataStatusText;
    private CheckBox mobileDataCheckBox;
    private TextView wifiStatusText;
    private CheckBox wifiCheckBox;
    private TextView lastSyncTimeText;
    private Button checkInternetButton;
    private Button checkLocationButton;
    private Button changePasswordButton;
    private Button uploadLogButton;
    private Button addEventButton;
    private Button clearDataButton;
    private TextView copyrightText;

    /**
     * Number of batches in the current app log upload run. onAppLogsLoaded sets it before any
     * batch is sent, and onResult compares the received-response counter against it.
     */
    private int appLogBatchCount;
    /**
     * Counts app log responses received in onResult during the current run, failed ones included.
     * It goes back to 0 when it reaches appLogBatchCount.
     */
    private int appLogBatchesUploaded;
    /**
     * Set when a response other than the run's last one fails, so the final message reports an
     * error. It is cleared when the run's last response arrives.
     */
    private boolean appLogBatchFailed;
    /**
     * Used by both upload flows. It is shown when an upload starts and dismissed by
     * showUploadResult.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onInitBeforeViews() {
        super.onInitBeforeViews();
    }

    /**
     * Inflates the layout whose view ids onInitLayout looks up.
     */
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_settings);
    }

    /**
     * Registers each button's handler. The button fields are null until onInitLayout has run.
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        syncButton.setOnClickListener(this::onSyncClicked);
        checkInternetButton.setOnClickListener(this::onCheckInternetClicked);
        checkLocationButton.setOnClickListener(this::onCheckLocationClicked);
        changePasswordButton.setOnClickListener(this::onChangePasswordClicked);
        uploadLogButton.setOnClickListener(this::onUploadLogClicked);
        addEventButton.setOnClickListener(this::onAddEventClicked);
        updateButton.setOnClickListener(this::onUpdateClicked);
        checkUpdateButton.setOnClickListener(this::onCheckUpdateClicked);
        clearDataButton.setOnClickListener(this::onClearDataClicked);
    }

    private void onSyncClicked(View view) {
        openSyncActivity();
    }

    private void onCheckInternetClicked(View view) {
        checkInternetConnection();
    }

    private void onCheckLocationClicked(View view) {
        openMyLocationMap();
    }

    private void onChangePasswordClicked(View view) {
        openChangePassword();
    }

    private void onUploadLogClicked(View view) {
        uploadAppLogs();
    }

    /**
     * Uploads the device events stored in the database and does not create a new event.
     */
    private void onAddEventClicked(View view) {
        uploadDeviceEventsFromDb();
    }

    /**
     * Finishes with the UPDATE_APP result at once, without the version check that the check-update
     * button runs.
     */
    private void onUpdateClicked(View view) {
        finishWithUpdateResult();
    }

    private void onCheckUpdateClicked(View view) {
        onCheckUpdate();
    }

    private void onClearDataClicked(View view) {
        startClearData();
    }

    /**
     * Dispatches by request id to three branches: app log batches, device events and app info.
     * Each branch turns an ErrorInfo payload into a thrown exception, so its failure handling
     * lives in one catch block. An event with any other id is ignored.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(event.getRequestId(), AppLogUploadTask.requestCode)) {
            // Counted before the payload is examined, so a failed batch still counts toward
            // appLogBatchCount and the run can end.
            appLogBatchesUploaded++;
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (event.getData() instanceof OptionalValue) {
                    OptionalValue response = (OptionalValue) event.getData();
                    if (response != null && response.getValue() instanceof AppLogDTO) {
                        AppLogDTO appLog = (AppLogDTO) response.getValue();
                        // Ids come from the logs carried inside the response value, so only those
                        // rows are removed from the database.
                        if (appLog != null && AppUtils.isNotEmpty(appLog.getLogs())) {
                            List<Long> ids = new ArrayList<>();
                            for (AppLogItemDTO item : appLog.getLogs()) {
                                ids.add(item.getId());
                            }
                            // Logs are deleted only when the response is set. An unset response
                            // deletes nothing and does not mark the batch as failed.
                            if (AppUtils.isTrue(response.isSet())) {
                                viewModel.deleteAppLogs(ids);
                            }
                        }
                    }
                }
                // The batch whose response arrives last shows the message, which reports an error
                // if any batch failed. Resetting the counter to 0 prepares it for the next upload run.
                if (appLogBatchesUploaded == appLogBatchCount) {
                    // For example, with three batches where the second fails: the second sets the
                    // flag at count 2, and the third reaches 3, shows the error message and clears
                    // the flag.
                    appLogBatchesUploaded = 0;
                    showUploadResult(appLogBatchFailed ? R.string.app_log_upload_error : R.string.app_log_uploaded_successfully);
                    appLogBatchFailed = false;
                }
            } catch (Exception e) {
                // When an earlier batch fails, its error is printed and recorded, and the dialog
                // waits for the remaining batches.
                if (appLogBatchesUploaded == appLogBatchCount) {
                    // When the failing response is the run's last one, the run ends here with an
                    // error whatever the earlier batches did, and the state is reset for the next
                    // run.
                    appLogBatchesUploaded = 0;
                    appLogBatchFailed = false;
                    showUploadResult(R.string.app_log_upload_error);
                } else {
                    appLogBatchFailed = true;
                    e.printStackTrace();
                }
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), DeviceEventUploader.requestCode)) {
            // All events go up in a single call, so one response decides the result and no batch
            // counters are needed.
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else if (event.getData() instanceof OptionalValue) {
                    OptionalValue response = (OptionalValue) event.getData();
                    if (response != null && response.getValue() instanceof DeviceEventDto) {
                        DeviceEventDto dto = (DeviceEventDto) response.getValue();
                        if (dto != null && AppUtils.isNotEmpty(dto.getEvents())) {
                            List<Long> ids = new ArrayList<>();
                            for (DeviceEventDto.Event item : dto.getEvents()) {
                                ids.add(item.getId());
                            }
                            // Events are deleted and success is reported only when the response is
                            // set and carries events. Otherwise the upload is reported as an error.
                            if (AppUtils.isTrue(response.isSet())) {
                                viewModel.deleteDeviceEvents(ids);
                                showUploadResult(R.string.app_log_uploaded_successfully);
                                return;
                            }
                        }
                    }
                }
                // Sends the non-success cases into the same catch as ErrorInfo payloads, so one
                // dialog path handles every failure.
                throw new Exception();
            } catch (Exception e) {
                showUploadResult(R.string.app_log_upload_error);
                e.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(event.getRequestId(), AppInfoLoader.requestCode)) {
            String version = null;
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // Any payload that is not an AndroidAppInfoDto, or a null payload, throws
                    // inside the try. The error is printed, and the user is shown an error dialog
                    // (an ErrorInfo was already shown by the loader or its callback).
                    AndroidAppInfoDto androidAppInfoDto = (AndroidAppInfoDto) event.getData();
                    version = androidAppInfoDto.getAndroidAppVersion();
                    UserSession.saveOrganization(this, androidAppInfoDto);
                    // Organization details are saved before the version check, so they are stored
                    // even when no update is offered.
                    checkAppVersion(version);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!(event.getData() instanceof ErrorInfo))
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.settings_internet_cant_connect);
            }
        }
    }

    /**
     * Binds every view field. findViewById returns null for an id that is not in the inflated
     * layout, and later calls on that field then fail.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        syncButton = findViewById(R.id.btn_sync);
        updateButton = findViewById(R.id.btn_update);
        checkUpdateButton = findViewById(R.id.btn_check_update);
        versionCopyrightText = findViewById(R.id.tv_version_copyright);
        gpsStatusText = findViewById(R.id.tv_settings_gps);
        gpsCheckBox = findViewById(R.id.cb_settings_gps);
        mobileDataStatusText = findViewById(R.id.tv_settings_mobile_data);
        mobileDataCheckBox = findViewById(R.id.cb_settings_mobile_data);
        wifiStatusText = findViewById(R.id.tv_settings_wifi);
        wifiCheckBox = findViewById(R.id.cb_settings_wifi);
        lastSyncTimeText = findViewById(R.id.tv_settings_last_sync_time);
        checkInternetButton = findViewById(R.id.btn_check_internet);
        checkLocationButton = findViewById(R.id.btn_check_my_location);
        changePasswordButton = findViewById(R.id.btn_change_password);
        uploadLogButton = findViewById(R.id.btn_upload_log);
        addEventButton = findViewById(R.id.btn_add_event);
        clearDataButton = findViewById(R.id.btn_clear_data);
        copyrightText = findViewById(R.id.tv_copyright);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        if (AppUtils.isSfaApp()) {
            copyrightText.setVisibility(View.GONE);
        }
        // The format string takes the app name and then the installed version name.
        versionCopyrightText.setText(String.format(getResources().getString(R.string.settings_version_copyright), getAppName(), getAppVersionName()));
        updateStatusViews();
        // The stored last sync time, in milliseconds, is formatted by DateUtils before it goes
        // into the template.
        lastSyncTimeText.setText(String.format(getResources().getString(R.string.settings_last_sync), DateUtils.formatLongDateTimeFromMillis(AppPrefs.getLastSyncDate(this))));
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
    }

    /**
     * Reads GPS, mobile and Wi-Fi state from the system services and writes each as on or off text
     * with a matching check box. A missing service counts as off. It runs from initStageExtra and
     * on every window focus change, so a setting changed outside the app shows up when the user
     * returns.
     */
    private void updateStatusViews() {
        boolean isGpsEnabled = false;
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only the GPS provider is checked, so network-based location on its own shows as off.
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        gpsStatusText.setText(String.format(getResources().getString(R.string.settings_gps),
                isGpsEnabled ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off)));
        gpsCheckBox.setChecked(isGpsEnabled);

        boolean isMobileNetwork = false;
        boolean isWifiConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // a network type the device does not support has no info
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isMobileNetwork = mobileInfo != null && mobileInfo.isConnected();
            // isConnected requires an established connection, so a Wi-Fi radio that is on but not
            // joined to a network shows as off.
            isWifiConnected = wifiInfo != null && wifiInfo.isConnected();
        }
        mobileDataStatusText.setText(String.format(getResources().getString(R.string.settings_mobile_data),
                isMobileNetwork ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off)));
        mobileDataCheckBox.setChecked(isMobileNetwork);
        wifiStatusText.setText(String.format(getResources().getString(R.string.settings_wifi),
                isWifiConnected ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off)));
        wifiCheckBox.setChecked(isWifiConnected);
    }

    @Override
    protected void onInitPrepare() {
        super.onInitPrepare();
        // ViewModelProvider returns the same activity-scoped instance across configuration
        // changes, so view model state outlives a rotation.
        viewModel = (new ViewModelProvider(this)).get(SettingsViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("asdpt", "Settingsactivity on create");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes also come after returning from system settings or closing a dialog, so the
        // rows are refreshed each time.
        updateStatusViews();
    }

    /**
     * Asks the system to wipe the app's data. The error dialog appears only when the request
     * returns false or the activity service is unavailable.
     */
    private void clearAppUserData() {
        boolean isCleared = false;
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            isCleared = activityManager.clearApplicationUserData();
        }
        if (!isCleared) {
            showResourceMessageDialog(R.string.dialog_title_error, R.string.settings_clear_data_error);
        }
    }

    /**
     * Shows a progress dialog, then loads logs off the main thread. viewModel.getDatabase is
     * evaluated on the calling thread before Single.just wraps it, and only the subscriber
     * callbacks run on io.
     */
    @SuppressLint("CheckResult")
    private void uploadAppLogs() {
        String message = getResources().getString(R.string.progress_dialog_message);
        // Indeterminate and not cancelable, so the user cannot dismiss it while batches are in
        // flight. Only showUploadResult removes it.
        progressDialog = ProgressDialog.show(this, "", message, true, false);

        // finding app log from database
        Single.just(viewModel.getDatabase())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onAppLogsLoaded,
                        this::onAppLogsLoadError);
    }

    /**
     * Same flow as uploadAppLogs for device events. The result comes back to onResult under the
     * device event request id.
     */
    @SuppressLint("CheckResult")
    private void uploadDeviceEventsFromDb() {
        String message = getResources().getString(R.string.progress_dialog_message);
        progressDialog = ProgressDialog.show(this, "", message, true, false);

        // finding device events from database
        Single.just(viewModel.getDatabase())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onDeviceEventsLoaded,
                        this::onDeviceEventsLoadError);
    }

    /**
     * Offers the update dialog only when compareVersions returns 1 for the fetched version against
     * the fixed version string. A null version or any other result shows the no-update toast.
     */
    private void checkAppVersion(String version) {
        if (version != null && AppUtils.compareVersions(version, "2.70.9") == 1) {
            showUpdateDialog();
        } else {
            UiHelper.showLongToastRes(this, R.string.settings_no_update_message);
        }
    }

    private void onCheckUpdate() {
        fetchAndroidAppInfo();
    }

    /**
     * Confirming finishes with the update result. Cancel only dismisses the dialog.
     */
    private void showUpdateDialog() {
        UiHelper.showTwoButtonDialogRes(
                this,
                R.string.dialog_title_update,
                R.string.app_update_message_normal,
                true,
                R.string.settings_update,
                this::onUpdateConfirmed,
                R.string.action_dialog_cancel,
                SettingsActivity::dismissUpdateDialog);
    }

    /**
     * Picks one of three paths, in this order: saved orders block clearing and lead to the saved
     * list, a running visit asks for confirmation, and otherwise clearing starts at once. Saved
     * orders are checked first, so they take precedence even when a visit is also running.
     */
    private void startClearData() {
        if (viewModel.hasSavedOrders()) {
            showResourceMessageOkDialog(
                    R.string.dialog_title_warning,
                    R.string.settings_clear_data_saved_orders,
                    this::onClearOrdersConfirmed
            );
        } else if (viewModel.isVisitRunning()) {
            UiHelper.showTwoButtonDialogRes(
                    this,
                    R.string.dialog_title_warning,
                    R.string.settings_clear_data_visit_running,
                    true,
                    R.string.settings_clear_data_proceed_anyway,
                    this::onProceedClearConfirmed,
                    R.string.action_dialog_cancel,
                    SettingsActivity::dismissDialog
            );
        } else {
            clearLocalData();
        }
    }

    /**
     * Uploads pending locations before the wipe so they are not lost. With none pending, it goes
     * straight to the force-stop prompt.
     */
    private void clearLocalData() {
        if (!viewModel.hasPendingLocations()) {
            showForceStopDialog();
            return;
        }
        showProgress();
        // Each attempt gets a new single-thread executor, because onLogUploadFinished shuts the
        // previous one down.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        LocationUploadTask locationUploadTask = new LocationUploadTask(this, executorService);
        // The executor is captured so the listener can shut it down when the task reports
        // completion.
        locationUploadTask.setListener(() -> onLogUploadFinished(executorService));
        locationUploadTask.start();
    }

    /**
     * Shuts the executor down first, so it is released even when the screen has already gone away.
     * If locations are still pending after the upload, the user can retry, which runs
     * clearLocalData again, or clear anyway and lose them.
     */
    private void onLogUploadFinished(ExecutorService executorService) {
        executorService.shutdown();
        // A finishing or destroyed activity cannot show dialogs, so the result is dropped here.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hideProgress();
        if (viewModel.hasPendingLocations()) {
            UiHelper.showTwoButtonDialogRes(
                    this,
                    R.string.dialog_title_warning,
                    R.string.settings_clear_data_location_upload_failed,
                    false,
                    R.string.action_dialog_retry,
                    this::onRetryUploadClicked,
                    R.string.settings_clear_data_anyway,
                    this::onClearAnywayClicked
            );
        } else {
            showForceStopDialog();
        }
    }

    private void openChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Checks the active network locally first, and calls the server only when a connection exists.
     * This avoids a request that could only fail.
     */
    private void checkInternetConnection() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
        }
        if (isConnected) {
            checkServerConnection();
        } else {
            showResourceMessageDialog(R.string.dialog_title_warning, R.string.settings_internet_not_connected);
        }
    }

    /**
     * Calls the check endpoint and ends every outcome in a dialog. A 401 triggers a silent token
     * refresh, a successful reply goes to handleCheckResponse, and any other reply has its error
     * body parsed as a CheckResponse.
     */
    private void checkServerConnection() {
        Call<CheckResponse> apiCall = ApiClientFactory.createApiWithDefaults(this).create(FileUploadService.class).checkConnection();
        showProgress();
        apiCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                hideProgress();
                // After a refresh the user is told the token was updated, and the check itself is
                // not repeated.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshSilently(context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleCheckResponse(response.body());
                } else {
                    try {
                        // Server error replies are read as text and mapped with Jackson, so they
                        // go through the same handling as successful ones. A read or parse failure
                        // is only printed.
                        String dataString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        CheckResponse newResponse = objectMapper.readValue(dataString, CheckResponse.class);
                        handleCheckResponse(newResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                hideProgress();
                showTitledMessageOkDialog(R.string.dialog_title_error,
                        String.format("%s: %s",
                                getResources().getString(R.string.settings_internet_cant_connect),
                                t.getMessage()));
            }
        });

    }

    /**
     * Any exception from checkResponse, or from a null data field, ends in the error dialog with
     * the exception message appended. A null checkResponse also ends there, since getData throws
     * on it at the latest.
     */
    private void handleCheckResponse(CheckResponse checkResponse) {
        try {
            checkResponse(checkResponse);
            if (checkResponse.getData() == null) {
                throw new EmptyResponseException("Data");
            }
            showResourceMessageDialog(R.string.dialog_title_success, R.string.settings_internet_success);
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error,
                    String.format("%s: %s",
                            getResources().getString(R.string.settings_internet_cant_connect),
                            e.getMessage()));
        }
    }

    private void openSyncActivity() {
        Intent intent = new Intent(this, SyncActivity.class);
        startActivity(intent);
    }

    /**
     * DeviceEventUploader reports back to this activity through onResult.
     */
    private void uploadDeviceEvents(List<FlaggedDatedRecord> events) {
        DeviceEventUploader eventUploader = new DeviceEventUploader(this, this);
        eventUploader.uploadEvents(events);
    }

    /**
     * The emitted text is ignored. The Single only moves the dialog onto the main thread, because
     * the database callbacks run on io.
     */
    private void onDeviceEventsEmpty(final String text) {
        showUploadResult(R.string.app_log_no_log_upload);
    }

    /**
     * Falls back to the fixed default name when the resource lookup throws.
     */
    private String getAppName() {
        String appName = "FieldApp";
        try {
            appName = getResources().getString(R.string.app_name);
        } catch (Exception e) {
            // do nothing
        }
        return appName;
    }

    /**
     * Returns the installed version name, a dashed placeholder when the package lookup fails, or a
     * shorter placeholder when there is no package manager.
     */
    private String getAppVersionName() {
        String versionName;
        PackageManager packageManger = this.getPackageManager();
        if (packageManger != null) {
            versionName = "--- ---";
            try {
                PackageInfo packageInfo = packageManger.getPackageInfo(this.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
        } else {
            versionName = "---";
        }

        return versionName;
    }

    /**
     * Each batch is uploaded by its own task, and each response arrives separately in onResult.
     */
    private void uploadAppLogBatch(List<DatedLabelRecord> appLogList) {
        AppLogUploadTask appLogUploadTask = new AppLogUploadTask(this, this);
        appLogUploadTask.uploadLogs(appLogList);
    }

    private void onAppLogsLoaded(final AppDatabase appDatabase) {
        // The batch count must equal the number of upload calls made below, because onResult
        // shows the final dialog only when the uploaded counter reaches it. For example, 250 logs
        // give 2 full batches plus a remainder of 50, so the count is 3. 100 logs give a count of
        // 1, and 50 logs give 0 full batches, which is raised to 1.
        final int BATCH_SIZE = 100;
        // Runs on the io thread, so the database read does not block the UI.
        List<DatedLabelRecord> appLogList = appDatabase.getAppLogDao().getAll();
        if (AppUtils.isNotEmpty(appLogList)) {
            int totalLog = appLogList.size();
            int fullBatches = totalLog / BATCH_SIZE;
            int lastBatch = totalLog % BATCH_SIZE;
            appLogBatchCount = fullBatches;
            if (appLogBatchCount == 0) {
                appLogBatchCount += 1;
            } else if (lastBatch != 0) {
                appLogBatchCount += 1;
            }
            // Batches are subList views over the loaded list, cut every 100 entries. For example,
            // 250 logs go out as 0 to 100, 100 to 200 and 200 to 250, which is three upload calls
            // and matches the count of 3.
            for (int startIndex = 0; startIndex < totalLog; startIndex += BATCH_SIZE) {
                int endIndex = Math.min(startIndex + BATCH_SIZE, totalLog);
                List<DatedLabelRecord> batch = appLogList.subList(startIndex, endIndex);
                uploadAppLogBatch(batch);
            }
        } else {
            // An empty table skips the upload and posts the no-logs message to the main thread.
            // appLogBatchCount keeps its previous value.
            Single.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAppLogsEmpty);
        }
    }

    /**
     * A failed database read ends the run with the error message, posted to the main thread.
     */
    private void onAppLogsLoadError(Throwable err) {
        Single.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAppLogUploadError);
    }

    private void onAppLogUploadError(final String text) {
        showUploadResult(R.string.app_log_upload_error);
    }

    /**
     * Events are sent in one call rather than in batches, which is why the device event branch of
     * onResult expects a single response.
     */
    private void onDeviceEventsLoaded(final AppDatabase appDatabase) {
        final List<FlaggedDatedRecord> records = appDatabase.getRecordDao().getAll();
        if (AppUtils.isNotEmpty(records)) {
            uploadDeviceEvents(records);
        } else {
            Single.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDeviceEventsEmpty);
        }
    }

    private void onDeviceEventsLoadError(Throwable err) {
        Single.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDeviceEventUploadError);
    }

    private void onDeviceEventUploadError(final String text) {
        showUploadResult(R.string.app_log_upload_error);
    }

    private void onAppLogsEmpty(final String text) {
        showUploadResult(R.string.app_log_no_log_upload);
    }

    private void openMyLocationMap() {
        Intent intent = new Intent(this, MyLocationMapActivity.class);
        startActivity(intent);
    }

    /**
     * AppInfoLoader reports back through onResult under its own request id, where the organization
     * is saved and the version is compared.
     */
    private void fetchAndroidAppInfo() {
        AppInfoLoader appInfoLoader = new AppInfoLoader(this, this);
        appInfoLoader.load();
    }

    /**
     * Returns RESULT_OK, with UPDATE_APP set to true, to the activity that started this one, and
     * closes the screen.
     */
    private void finishWithUpdateResult() {
        Intent data = new Intent();
        data.putExtra("UPDATE_APP", true);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Last step of clearing. Its only button wipes the app data through clearAppUserData.
     */
    private void showForceStopDialog() {
        UiHelper.showDialog(
                this,
                R.string.dialog_title_message,
                R.string.settings_clear_data_force_stop,
                false,
                R.string.action_dialog_ok,
                this::onForceStopConfirmed
        );
    }

    /**
     * Dismisses the upload progress dialog if one exists. The error title is used only for the
     * upload error message, and every other message, including the no-logs one, gets the success
     * title.
     */
    private void showUploadResult(int messageRes) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UiHelper.showOkDialog(
                this,
                messageRes == R.string.app_log_upload_error ? R.string.dialog_title_error : R.string.dialog_title_success,
                messageRes
        );
    }

    private void openSaveList() {
        Intent intent = new Intent(this, SaveListActivity.class);
        startActivity(intent);
    }

    private void onForceStopConfirmed(DialogInterface dialog, int which) {
        clearAppUserData();
    }

    /**
     * Saved orders have to be dealt with first, so confirming opens the saved list instead of
     * clearing anything.
     */
    private void onClearOrdersConfirmed(DialogInterface dialog, int which) {
        openSaveList();
    }

    private void onProceedClearConfirmed(DialogInterface dialog, int which) {
        clearLocalData();
    }

    /**
     * Retrying reruns clearLocalData, which checks pending locations again and starts a new upload
     * with a new executor.
     */
    private void onRetryUploadClicked(DialogInterface dialog, int which) {
        clearLocalData();
    }

    private void onClearAnywayClicked(DialogInterface dialog, int which) {
        showForceStopDialog();
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        finishWithUpdateResult();
    }

    private static void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
