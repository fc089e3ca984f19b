/*
 * Hosts the main signed-in screen: it binds the bottom navigation and the action bar to one
 * NavController, registers receivers for location-provider, connectivity and download-complete
 * broadcasts, and at creation starts either location monitoring or the party location service,
 * schedules WorkManager jobs and a repeating puller alarm. It also runs in-app updates:
 * startApkDownload enqueues an APK with DownloadManager, a main-thread Runnable polls the byte
 * count into SyncViewModel, whose LiveData redraws the progress dialog, and the completion
 * broadcast either installs the file or opens a retry dialog. onDone reverses the background setup
 * on logout and returns to LoginActivity, and onDestroy unregisters what onCreate registered.
 */
package com.dalveno.generic.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.receiver.BackgroundPullerBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.PartyLocationService;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.BackgroundPullerWorker;
import com.dalveno.generic.workmanager.DeviceEventWorker;
import com.dalveno.generic.workmanager.RefreshTokenWorker;
import com.dalveno.generic.workmanager.MelveNorSummaryWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppPrefs;
import app.support.AttendanceHelper;
import app.support.CameraFacingListener;
import app.support.DeviceEventMapper;
import app.support.FilePicker;
import app.support.OnVisibilityChangedListener;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.support.UserSession;

import app.callback.Callback;
import app.base.SyncViewModel;
import app.cache.ActivityLogCache;
import app.cache.LocationLogRepository;
import app.cache.SyncLogCache;
import app.exception.EmptyResponseException;
import app.firebase.UserFirebaseTokenSaveTask;
import app.binding.LoadingStatusBinding;
import app.model.NavDestination;
import app.model2.FlaggedDatedRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.util2.AppUtils;
import app.util2.NetworkUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import logging.DebugLogger;

import receiver.GpsStateReceiver;
import receiver.NetworkStateReceiver;

import androidx.navigation.ui.AppBarConfiguration;

import java.io.File;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Besides being the navigation host, the activity is the callback target for logout (onDone), for
 * update requests from other screens (onVisibilityChanged), for switching between the two location
 * services (setFrontCamera) and for the token save result (onResult).
 */
public class HomeActivity extends AppCompatActivity
        implements Callback, OnVisibilityChangedListener, CameraFacingListener, ResultListener {

    /**
     * Static, so every instance and any other class see one value; handleMiddlewareIntent sets it
     * from the launching intent and onResume sets it again from the same extra each time this
     * screen comes to the front.
     */
    public static boolean middlewareMode = false;
    /**
     * Requested by requestStoragePermissionIfNeeded under request code 1.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested by checkStoragePermissions under storagePermissionRequestCode; when the first
     * result comes back granted, onRequestPermissionsResult runs that check again.
     */
    public static final String[] storagePermissionList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Compared in onRequestPermissionsResult next to 786 and 6597, so it has to stay different
     * from both.
     */
    public final int storagePermissionRequestCode = 666;
    /**
     * Set by startApkDownload to the name the APK is saved under in the public Downloads folder
     * and read back by installApk to rebuild the path; it stays empty until a download is started
     * in this instance.
     */
    private String apkFileName = "";
    private AppBarConfiguration appBarConfiguration;
    private DalveNoApplication application;
    private DownloadManager downloadManager;
    /**
     * Null until the first enqueue; the download receiver, getDownloadStatus and
     * checkDownloadProgress all treat null as no download in progress.
     */
    private Long downloadId;
    private androidx.appcompat.app.AlertDialog downloadDialog;
    private ActivityLogCache appLogger;
    private SyncLogCache syncLogCache;
    private NetworkStateReceiver connectivityReceiver;
    private GpsStateReceiver locationProviderReceiver;
    /**
     * Keeps checkLocationSettings from starting a second settings check while one is pending or
     * its resolution dialog is open; onWindowFocusChanged clears it when the window regains focus.
     */
    private boolean locationRequestInProgress = false;
    /**
     * Becomes true at the end of onCreate; startUpdateIfNeeded requests the install and storage
     * permissions only while it is still false.
     */
    private boolean setupDone = false;
    private NavController navController;
    private BottomNavigationView bottomNav;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    public String fcmToken;
    private boolean downloadPending = false;
    private boolean resumeCheckPending = false;
    /**
     * Total size as DownloadManager reports it, refreshed on each poll; while it is zero or
     * negative updateDownloadProgress draws nothing.
     */
    private int totalApkSize;
    private String orgCode;
    private static final int APP_UPDATE_REQ_CODE = 6001;
    private static final int location_request_code = 2001;
    private SyncViewModel viewModel;
    private LoadingStatusBinding binding;
    /**
     * Bound to the main looper, so each poll runs on the UI thread together with the dialog
     * updates it causes.
     */
    private final Handler progressHandler =
            new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance: removeCallbacks matches by identity, so posting and cancelling
     * the same object is what lets onDestroy, the receiver and the error dialog stop the poll
     * chain.
     */
    private final Runnable progressChecker = this::checkDownloadProgress;
    /**
     * Set by showUpdateErrorDialog to end the current attempt; it stops further polling and blocks
     * a second error dialog, and startApkDownload resets it for the next attempt.
     */
    private boolean downloadEnded = false;
    /**
     * Stall detection state: the highest byte count seen so far and the elapsed-realtime moment it
     * last grew.
     */
    private int lastDownloadedBytes;
    private long lastProgressTime;

    /**
     * Receives DownloadManager completions and acts only on the one this activity enqueued.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, which never equals an id returned by enqueue, so such
            // broadcasts return early.
            long id = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            if (downloadId == null || id != downloadId) return;

            appLogger.addLog("ApkInstall: Download completed broadcast triggered");

            // Stop progress polling
            progressHandler.removeCallbacks(progressChecker);

            // The broadcast carries only the id, so the outcome is read from the DownloadManager
            // row; getDownloadStatus returns -1 when that row cannot be read, which ends in the
            // error branch below.
            int status = getDownloadStatus();

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                // The progress dialog is closed before the installer is launched so it is not left
                // over the installer screen.
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
                logDownloadedApk(id);
                DebugLogger.log("Download Completed");
                // installApk finds the file through apkFileName, not through the URI logged above.
                installApk();

            } else {
                appLogger.addLog("ApkInstall: download not successful on completion. status - " + status);
                showUpdateErrorDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before the toolbar, bottom navigation and nav host are looked
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        setSupportActionBar(toolbar);
        bottomNav = findViewById(R.id.bottom_nav_view); // bottom nav
        View navHostFragment = findViewById(R.id.my_nav_host_fragment);
        navController = Navigation.findNavController(navHostFragment);
        // Keeps the selected bottom tab and the current NavController destination in sync in both
        // directions.
        androidx.navigation.ui.NavigationUI.setupWithNavController(bottomNav, navController);

        // Built from the graph, so only the graph's start destination counts as top level and
        // every other destination shows an Up arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();

        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);


        // The ViewModel is scoped to this activity; observeViewModel has to run right after so
        // that progress values published by checkDownloadProgress reach the dialog.
        viewModel = new ViewModelProvider(this).get(SyncViewModel.class);
        observeViewModel();

        application = (DalveNoApplication) getApplication();
        AppDatabase localDB = application.getDatabase();
        // Both caches are obtained over the application database and are used later for update
        // logs and for the logout event.
        appLogger = ActivityLogCache.getInstance(localDB);
        syncLogCache = SyncLogCache.getInstance(localDB);
        connectivityReceiver = new NetworkStateReceiver();
        locationProviderReceiver = new GpsStateReceiver();


        // Fetches the messaging token asynchronously; on a failed task nothing is stored and no
        // save is attempted.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) return;
                        fcmToken = task.getResult();
                        // The flag is only written by onResult after a save returns an id, so the
                        // token is sent again on each creation until one save succeeds.
                        Boolean isThrown = PrefStore.getBoolean(getApplicationContext(), "PREF_IS_NOTIFICATION_THROWN", false);
                        if (AppUtils.isFalse(isThrown)) {
                            showNotificationDialog(fcmToken);
                        }
                    }
                });

        // connectivity check broadcast
        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        IntentFilter conFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // From Android 13 the flag overloads are used; the provider-changed and connectivity
        // receivers are registered as not exported so other apps cannot deliver to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(locationProviderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(connectivityReceiver, conFilter, Context.RECEIVER_NOT_EXPORTED);
            // Download complete is sent by the download provider, so this one is exported
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(locationProviderReceiver, filter);
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            registerReceiver(connectivityReceiver, conFilter);
        }

        // setupAlarmReceiver has the application create its location request, which
        // checkLocationSettings later reads through getLocationRequest once the window gains
        // focus.
        handleMiddlewareIntent();
        setupAlarmReceiver();
        // initLocationMonitoring and startPartyLocationIfNeeded both test
        // shouldRunLocationService, so onCreate takes only one of the two location paths.
        initLocationMonitoring();
        startPartyLocationIfNeeded();
        schedulePullerWork();
        scheduleAppUpdateCheck(this);
        scheduleDeviceEventWork(this);
        scheduleMelveNorWork(this);
        scheduleRefreshTokenWork();
        showLocationPermissionRationale();
        // Marks setup as complete for startUpdateIfNeeded.
        setupDone = true;

        // Read before any update starts, because startApkDownload builds the APK and notification
        // names from it.
        orgCode = UserSession.getOrganizationCode(this);

        // Team tab is shown only for users with subordinates
        MenuItem teamItem = bottomNav.getMenu().findItem(R.id.dest_team);
        boolean hasSubs = UserSession.hasSubordinate(this);
        // The Team tab's visibility follows the session's subordinate flag.
        teamItem.setVisible(hasSubs);
    }

    /**
     * Reads the middleware flag and a serialized NavDestination from the launch extras; the flag
     * is always stored, but navigation happens only when the flag is true and a destination is
     * present.
     */
    private void handleMiddlewareIntent() {
        Bundle bundle = getIntent().getExtras();
        NavDestination navDestination = null;
        boolean middleware = false;

        if (bundle != null) {
            middleware = bundle.getBoolean("AS_MIDDLEWARE", false);
            navDestination = (NavDestination) bundle.getSerializable("MIDDLEWARE_BUNDLE");
        }

        middlewareMode = middleware;

        if (middleware && navDestination != null) {
            NavController navController = Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));

            // getPosition is passed to navigate as a destination or action id, together with the
            // bundle returned by getArgs.
            int dest = navDestination.getPosition();
            Bundle args = navDestination.getArgs();

            navController.navigate(dest, args);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Passing appBarConfiguration makes Up from the start destination report that it was not
        // handled.
        return androidx.navigation.ui.NavigationUI.navigateUp(navController, appBarConfiguration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending poll is cancelled first so no DownloadManager query runs against a destroyed
        // activity.
        progressHandler.removeCallbacks(progressChecker);
        // Each receiver was registered in onCreate; unregistering one that was never registered
        // throws IllegalArgumentException, so the two methods have to stay paired.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(locationProviderReceiver);
        unregisterReceiver(connectivityReceiver);

    }

    /**
     * Public so hosted screens can hide the bar; onResume makes it visible again.
     */
    public void hideBottomNav() {
        setBottomNavVisibility(View.GONE);
    }

    public void showBottomNav() {
        setBottomNavVisibility(View.VISIBLE);
    }

    private void setBottomNavVisibility(int visibility) {
        bottomNav.setVisibility(visibility);
    }


    /**
     * From Android 8 a service started this way must call startForeground shortly after starting,
     * which is a requirement on PartyLocationService.
     */
    private void startPartyLocationService() {
        android.util.Log.d("PartyLocationService", "HomeActivity: starting PartyLocationService");
        appLogger.addLog("HomeActivity: starting PartyLocationService");
        Intent startIntent = new Intent(this, PartyLocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(this, startIntent);
        else startService(startIntent);
    }

    /**
     * Stopping goes through an intent carrying the STOP_SERVICE action rather than stopService, so
     * the service receives the request in its own start handling.
     */
    private void stopPartyLocationService() {
        android.util.Log.d("PartyLocationService", "HomeActivity: stopping PartyLocationService");
        appLogger.addLog("HomeActivity: stopping PartyLocationService");
        Intent stopIntent = new Intent(this, PartyLocationService.class);
        stopIntent.setAction("STOP_SERVICE");
        startService(stopIntent);
    }

    /**
     * Prepares the application's location client in a fixed order, then arms a repeating wakeup
     * alarm that broadcasts to BackgroundPullerBroadcastReceiver.
     */
    private void setupAlarmReceiver() {
        application.createLocationPendingIntent();
        application.createLocationRequest();
        application.setContext(this);
        application.buildGoogleApiClient();
        application.connectGoogleApi();

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Android 12 and later require a mutability flag on PendingIntents; immutable is used
        // there and no flag on older versions.
        int pendingFlag = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : 0;
        Intent i = new Intent(this, BackgroundPullerBroadcastReceiver.class);
        // onDone cancels the alarm with this same PendingIntent, which matches by request code
        // 3002 and by the intent's target class.
        alarmIntent = PendingIntent.getBroadcast(this, 3002, i, pendingFlag);
        if (alarmManager != null && PermissionUtils.hasPermission(this, ActionPermission.PULL_FOR_NOTIFICATIONS)) {
            // The interval is a configured number of minutes, and 0 (unset) falls back to 15.
            int minutes = PreferenceAccessor.getIntPref(this, ConfigSetting.PULL_FOR_NOTIFICATIONS_INTERVAL);
            if (minutes == 0) {
                minutes = 15;
            }
            // Example: a configured 0 becomes 15, and 15 * 60 * 1000 gives an interval of 900,000
            // ms; the first trigger is the current elapsed realtime, so the first broadcast is due
            // at once.
            long delay = minutes * 60 * 1000;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime, delay, alarmIntent);
        }
    }

    /**
     * Starts the application's location service, the location upload work and the watchdog work,
     * only when shouldRunLocationService agrees.
     */
    private void initLocationMonitoring() {
        if (shouldRunLocationService()) {
            appLogger.addLog("HomeActivity: Location Monitoring Service init");
            application.startLocationService();
            startLocationUploadWork();
            application.scheduleWatchdogWork();
        }
    }

    /**
     * Starts PartyLocationService unless LocationMonitoringService is to run.
     */
    private void startPartyLocationIfNeeded() {
        if (!shouldRunLocationService()) {
            // Taken when shouldRunLocationService returns false, so the party location service
            // runs in place of the monitoring path.
            startPartyLocationService();
        } else {
            android.util.Log.d("PartyLocationService",
                "HomeActivity: not starting PartyLocationService at login — "
                + "LocationMonitoringService is taking over");
        }
    }


    /**
     * Decides whether continuous tracking is needed: false without either location permission,
     * true when 24/7 tracking is configured, and otherwise true only when the last attendance IN
     * was today and it has not been closed by an OUT of the same type today.
     */
    private boolean shouldRunLocationService() {
        if (!PermissionUtils.hasAnyPermission(this, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION)) {
            appLogger.addLog("HomeActivity: ENABLE_LOCATION_TRACKING permission is not enabled");
            return false;
        }
        boolean trackForCustomer = PreferenceAccessor.getBooleanPrefOr(this, ConfigSetting.TRACK_LOCATION_FOR_24_7, false);
        if (trackForCustomer) {
            return true;
        }

        boolean needAttendanceService = false;
        // When the last IN was not today, needAttendanceService stays false and no tracking is
        // requested.
        boolean isLastInToday = AttendanceHelper.isLastInToday(this);
        if (isLastInToday) {
            String lastAttIn = AppPrefs.getLastAttendanceIn(this);
            String lastAttOut = AppPrefs.getLastAttendanceOut(this);
            // These defaults differ even ignoring case, so when either stored record is null the
            // types count as different and tracking is needed.
            String inType = "IN";
            String outType = "Out";
            if (lastAttIn != null) {
                try {
                    // The type is the third comma-separated field; a record with fewer than three
                    // fields throws ArrayIndexOutOfBoundsException, which the inner catch
                    // swallows, leaving the default type.
                    String[] inArray = lastAttIn.split(",");
                    try {
                        if (inArray.length > 0) {
                            inType = inArray[2];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (lastAttOut != null) {
                try {
                    String[] inArray = lastAttOut.split(",");
                    try {
                        if (inArray.length > 0) {
                            outType = inArray[2];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            boolean sameAttendanceType = AppUtils.equalsIgnoreCase(inType, outType);
            boolean isLastOutToday = AttendanceHelper.isLastOutToday(this);
            // Example: an IN record ending in ",Office" and an OUT record ending in ",office",
            // both today, compare equal ignoring case, so the result is false; with no OUT today
            // the result is true whatever the types.
            needAttendanceService = !isLastOutToday || !sameAttendanceType;
        }
        return needAttendanceService;
    }

    /**
     * Periodic work every 15 minutes, the smallest interval WorkManager allows, and only while a
     * network is connected.
     */
    private void scheduleDeviceEventWork(Context context) {
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest worker =
                new PeriodicWorkRequest.Builder(
                        DeviceEventWorker.class,
                        15,
                        TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build();

        // REPLACE cancels any existing work with this unique name and starts a new schedule on
        // each creation; cancelBackgroundWork cancels it by the same name.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork(
                        "device_event",
                        androidx.work.ExistingPeriodicWorkPolicy.REPLACE,
                        worker);
    }


    private void scheduleMelveNorWork(Context context) {
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest melveNorWork = new PeriodicWorkRequest.Builder(
                MelveNorSummaryWorker.class,
                15,
                TimeUnit.MINUTES
        )
                .setConstraints(constraints)
                .build();

        // The unique name is team_presence rather than the worker class name; cancelBackgroundWork
        // has to use that exact string.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "team_presence",
                androidx.work.ExistingPeriodicWorkPolicy.REPLACE,
                melveNorWork
        );
    }

    private void scheduleRefreshTokenWork() {
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Runs every 45 minutes while connected, under the unique name refresh_token.
        PeriodicWorkRequest refreshTokenWork =
                new PeriodicWorkRequest.Builder(
                        RefreshTokenWorker.class,
                        45,
                        TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .build();

        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "refresh_token",
                androidx.work.ExistingPeriodicWorkPolicy.REPLACE,
                refreshTokenWork
        );
    }

    private void schedulePullerWork() {
        // Gated on the same action permission as the alarm in setupAlarmReceiver.
        if (PermissionUtils.hasPermission(this, ActionPermission.PULL_FOR_NOTIFICATIONS)) {

            PeriodicWorkRequest worker =
                    new PeriodicWorkRequest.Builder(
                            BackgroundPullerWorker.class,
                            15,
                            TimeUnit.MINUTES
                    )
                            .setConstraints(new androidx.work.Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build())
                            .build();

            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    "background_puller",
                    androidx.work.ExistingPeriodicWorkPolicy.REPLACE,
                    worker
            );
        }
    }


    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private boolean hasPermissions(@NonNull String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the answer to the token save started by showNotificationDialog, identified by the
     * task's id.
     */
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        if (AppUtils.isIntegerEqual(result.getRequestId(), UserFirebaseTokenSaveTask.taskId)) {
            try {
                Object obj = result.getData();
                // An ErrorInfo payload or a null id is turned into an exception and swallowed, so
                // the flag stays false and the token is sent again on the next creation.
                if (obj instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    Long id = (Long) result.getData();
                    if (id == null) {
                        throw new EmptyResponseException("Id");
                    }
                    // Set only after a successful save, which stops the FCM callback in onCreate
                    // from sending the token again.
                    PrefStore.putBoolean(this, "PREF_IS_NOTIFICATION_THROWN", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 786 is the code used by requestStoragePermission; a grant is only reported with a toast.
        if (requestCode == 786) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == storagePermissionRequestCode) {
            // A grant for storagePermissionRequestCode runs checkStoragePermissions again, which
            // returns true once both storage permissions are held, or otherwise asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == storagePermissionRequestCode) {
                    checkStoragePermissions();
                }
            }
        } else if (requestCode == 6597) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted
                appLogger.addLog("HomeActivity: Background Location Permission granted");
            } else {
                // permission denied
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (showRationale) {
                    appLogger.addLog("HomeActivity: Background Location Permission denied");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Home in front says whether a dashboard that attaches now stands in as middleware: a
        // middleware Home that went on to another screen left the flag raised for the next one.
        middlewareMode = getIntent().getBooleanExtra("AS_MIDDLEWARE", false);
        // Restores the bottom bar that a screen may have hidden through hideBottomNav.
        showBottomNav();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus after the resolution dialog or another window ends the pending check, so
        // the call below asks again; a user who declined therefore gets the settings prompt on
        // each return to this window.
        if (hasFocus && locationRequestInProgress) {
            locationRequestInProgress = false;
        }
        checkLocationSettings();
    }

    /**
     * Asks Play services whether the device settings satisfy the application's location request;
     * the flag is cleared on success, while any failure leaves it set until focus returns.
     */
    private void checkLocationSettings() {
        if (locationRequestInProgress) return;
        locationRequestInProgress = true;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(application.getLocationRequest());
        // Asks Play services to always show the resolution dialog when settings need changing.
        builder.setAlwaysShow(true);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        Task<LocationSettingsResponse> settingsCheck = LocationServices.getSettingsClient(this)
                .checkLocationSettings(locationSettingsRequest);
        settingsCheck.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {

                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    locationRequestInProgress = false;

                } catch (ApiException e) {
                    int statusCode = e.getStatusCode();
                    switch (statusCode) {
                        // Only RESOLUTION_REQUIRED opens a dialog, whose result arrives in
                        // onActivityResult under location_request_code; other status codes are
                        // ignored.
                        case LocationSettingsStatusCodes
                                .RESOLUTION_REQUIRED:
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(HomeActivity.this, location_request_code);
                            } catch (IntentSender.SendIntentException e2) {
                                // Ignore the error.
                            } catch (ClassCastException e2) {
                                // Ignore, should be an impossible error.
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the location settings dialog: acceptance reconnects location updates through
        // the application, and cancelling shows a warning that location is mandatory.
        if (requestCode == location_request_code) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // onConnected is called directly with a null bundle to start updates now that
                    // location is enabled.
                    application.onConnected(null);
                    break;
                case Activity.RESULT_CANCELED:
                    UiHelper.showErrorDialog(this,
                            R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
                    break;
            }
        }
        // 6541 is the installer launched by installApk; its result is only logged.
        if (requestCode == 6541) {
            if (resultCode == RESULT_OK) {
                Log.e("asdApk", "Package Installation Success"); // Success
            } else {
                Log.e("asdParsing", "Parsing failed"); // Failure
            }
        }

        // was it OUR request?
        if (requestCode == APP_UPDATE_REQ_CODE && resultCode == RESULT_OK && data != null) {
            // An update is started from this result only when the returned extras contain
            // UPDATE_APP set to true.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.containsKey("UPDATE_APP")) {
                boolean updateApp = bundle.getBoolean("UPDATE_APP", false);
                startUpdateIfNeeded(updateApp);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean updateApp) {
        startUpdateIfNeeded(updateApp);
    }

    /**
     * Does nothing for false; requestInitialPermissions runs only while onCreate has not yet
     * finished, and the download starts either way.
     */
    private void startUpdateIfNeeded(boolean update) {
        if (!update) {
            return;
        }
        if (!setupDone) {
            requestInitialPermissions();
        }
        startUpdateDownload();
    }

    /**
     * Without organization info in the session no download starts and no dialog appears;
     * retryDownload ends the same way.
     */
    private void startUpdateDownload() {
        AndroidAppInfoDto androidAppInfoDto = UserSession.getOrganization(this);
        if (androidAppInfoDto != null) {
            startApkDownload(this, androidAppInfoDto.getAndroidAppUrl());
        }
    }

    private void observeViewModel() {
        observeDownloadProgress(viewModel.getDownloadProgress());
    }

    private void observeDownloadProgress(LiveData<Integer> progressLive) {
        // Bound to this activity's lifecycle, so the observer is removed when it is destroyed and
        // only receives values while it is at least started.
        progressLive.observe(this, progress -> {
            updateDownloadProgress(progress);
        });
    }

    /**
     * Builds a unique file name from the organization code and the current Unix time in seconds,
     * shows a non-cancelable progress dialog, enqueues the download and starts polling one second
     * later.
     */
    private void startApkDownload(Context context, String url) {
        long timeStamp = System.currentTimeMillis() / 1000;
        String timeString = Long.toString(timeStamp);
        // Example: orgCode ABC and a timestamp of 1234567 give ABC_1234567.apk; the notification
        // title and mime type lookup use only ABC.apk.
        apkFileName = orgCode + "_" + timeString + ".apk";
        Log.d("asdDownUrl", url);
        binding = (LoadingStatusBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.alert_dialogue_with_progress_bar,
                null,
                false
        );
        appLogger.addLog("ApkInstall: Apk installing started. OrgCode - " + orgCode + " , url: " + url +", filename: " + apkFileName);
        downloadDialog =
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.PreferenceDialogLight)
                        .setView(binding.getRoot())
                        .setCancelable(false)
                        .create();

        downloadDialog.show();
        binding.progressIndicator.setTrackCornerRadius( 20);
        String fileName = orgCode + ".apk";
        DebugLogger.log("fileName: " + fileName);
        DownloadManager.Request request =
                new DownloadManager.Request(Uri.parse(url))
                        .setTitle(fileName)
                        .setDescription(context.getString(R.string.downloading))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The mime type is resolved from the .apk extension; when the lookup returns null,
        // DownloadManager picks the type itself.
        String mimeType = FilePicker.getMimeType(fileName);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }

        downloadManager = (DownloadManager)
                context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (downloadManager != null) {
            // State from an earlier attempt is reset before enqueue so that the ended flag or an
            // old stall timestamp does not end the new attempt at once.
            downloadEnded = false;
            totalApkSize = 0;
            lastDownloadedBytes = 0;
            lastProgressTime = SystemClock.elapsedRealtime();
            long id = downloadManager.enqueue(request);
            downloadId = id;
            // Removing before posting keeps a single poll chain even when a retry starts while an
            // older chain is still pending.
            progressHandler.removeCallbacks(progressChecker);
            progressHandler.postDelayed(progressChecker, 1000);
            DebugLogger.log("File Download Id: " + id);
        }
    }

    /**
     * One poll, repeated each second: it reads the status and byte counts, publishes progress, and
     * ends on success, on failure or after 5 seconds without new bytes.
     */
    private void checkDownloadProgress() {
        if (downloadEnded || downloadManager == null || downloadId == null) {
            return;
        }

        int status = getDownloadStatus();
        // The total is stored before progress is published, because the observer computes the
        // percentage from totalApkSize.
        totalApkSize = getDownloadBytes(false);
        int downloadedSoFar = getDownloadBytes(true);
        viewModel.setDownloadProgress(downloadedSoFar);
        Log.d("asdTotalApkSize", String.valueOf(totalApkSize));
        Log.d("asdFileSize", String.valueOf(downloadedSoFar));
        // Success ends polling without rescheduling; installing is left to the completion
        // broadcast.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            appLogger.addLog("ApkInstall: download completed");
            return;
        } else if (status == DownloadManager.STATUS_FAILED) {
            appLogger.addLog("ApkInstall: download failed. downloaded so far - " + downloadedSoFar);
            showUpdateErrorDialog();
            return;
        }

        // Give up when no bytes arrived for 5 seconds
        if (downloadedSoFar > lastDownloadedBytes) {
            lastDownloadedBytes = downloadedSoFar;
            lastProgressTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - lastProgressTime >= 5000L) {
            appLogger.addLog("ApkInstall: no download progress for 5s. status - " + status);
            showUpdateErrorDialog();
            return;
        }

        progressHandler.postDelayed(progressChecker, 1000);
    }

    /**
     * Returns bytes downloaded so far when the argument is true and the total size when it is
     * false; a missing row or any exception gives 0.
     */
    private int getDownloadBytes(boolean isDownloading) {
        int totalBt = 0;
        Cursor cursor = null;
        try {
            DownloadManager.Query query =
                    new DownloadManager.Query()
                            .setFilterById(downloadId);
            cursor = downloadManager.query(query);
            if (!cursor.moveToFirst()) {
                Log.d("asdDownloadManager", "download list is empty");
                return 0;
            }
            // DownloadManager reports the total as -1 until it is known, and that value passes
            // through here unchanged.
            int totalSizeIndex = cursor.getColumnIndex(isDownloading ? DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR : DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            if (totalSizeIndex >= 0) {
                totalBt = cursor.getInt(totalSizeIndex);
            }
        } catch (Exception e) {
            appLogger.addLog("ApkInstall: error in size calculating - " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return totalBt;
    }

    /**
     * Returns the DownloadManager status, or -1 when there is no manager, no id, no readable row
     * or an exception; -1 matches none of the STATUS constants.
     */
    private int getDownloadStatus() {
        if (downloadManager == null) {
            return -1;
        }
        if (downloadId == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            DownloadManager.Query query =
                    new DownloadManager.Query()
                            .setFilterById(downloadId);
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (statusIndex >= 0) {
                    return cursor.getInt(statusIndex);
                }
            }

        } catch (Exception e) {
            appLogger.addLog("ApkInstall: error in status calculating - " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Returns 100 for an unknown zero total, otherwise the whole-number percentage rounded down.
     */
    private int calculateProgressPercent(int downloadedBytes) {
        if (totalApkSize == 0) {
            return 100;
        }

        // The long cast keeps the multiplication from overflowing: 25,000,000 * 100 exceeds the
        // int range, while 3,500,000 of 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50.
        return (int) (((long) downloadedBytes * 100) / totalApkSize);
    }

    private void updateDownloadProgress(int downloadedBytes) {
        // Nothing is drawn once the dialog is gone or while either count is not yet positive, so
        // the -1 total from getDownloadBytes never reaches the division.
        if (downloadDialog == null || downloadedBytes <= 0 || totalApkSize <= 0) {
            return;
        }

        int percent = calculateProgressPercent(downloadedBytes);
        // Sizes are in decimal megabytes: 3,456,789 bytes becomes 3.456789 before formatting with
        // the pattern 0.0.
        double downloadedMb = AppUtils.parseFormattedDouble(downloadedBytes / 1000000d, "0.0");
        double totalMb = AppUtils.parseFormattedDouble(totalApkSize / 1000000d, "0.0");
        appLogger.addLog("ApkInstall:  downloaded so far at progress dialog - " + downloadedMb);
        appLogger.addLog("ApkInstall:  total size at dialog - " + totalMb);
        if (binding != null) {
            // The hint shows the downloaded size, the value shows the total size and the label
            // shows the percentage; the bar takes the same percentage.
            binding.setHint(
                    UiHelper.formatResourceWithRef(
                            this,
                            R.string.download_size_tv,
                            String.valueOf(downloadedMb)
                    )
            );
            binding.setValue(
                    UiHelper.formatResourceWithRef(
                            this,
                            R.string.download_size_tv,
                            String.valueOf(totalMb)
                    )
            );
            binding.setLabel(
                    UiHelper.formatResource(
                            this,
                            R.string.progressed_tv,
                            percent
                    )
            );
            binding.setProgress(percent);
        }
    }

    /**
     * Ends the current attempt at most once, whether the receiver or the poller calls first, and
     * then offers a retry.
     */
    private void showUpdateErrorDialog() {
        if (downloadEnded) {
            return;
        }

        downloadEnded = true;
        progressHandler.removeCallbacks(progressChecker);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        // No dialog is shown on an activity that is finishing or destroyed, because its window can
        // no longer host one.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // When the organization gives no minimum version, the fixed string is used for both sides
        // of the comparison.
        String defaultVersion = "2.70.9";
        AndroidAppInfoDto androidAppInfoDto = UserSession.getOrganization(this);
        String latestVersion =
                androidAppInfoDto == null || androidAppInfoDto.getMinimumAndroidAppVersion() == null
                        ? defaultVersion
                        : androidAppInfoDto.getMinimumAndroidAppVersion();
        String currentVersion = defaultVersion;
        // Force mode is chosen only when compareVersions returns 1 for the organization's minimum
        // version against the fixed current version string.
        boolean forceUpdate = AppUtils.compareVersions(latestVersion, currentVersion) == 1;

        boolean isOnline = NetworkUtils.hasActiveNetwork(this);
        int message;
        boolean clickOutside;
        int positiveLabel;
        DialogInterface.OnClickListener positiveAction;
        int negativeLabel;
        DialogInterface.OnClickListener negativeAction;

        // Force mode makes the dialog non-dismissable from outside and its negative button leaves
        // the app; otherwise the dialog can be dismissed and the negative button only closes it.
        // Offline, both cases use the network error message.
        if (forceUpdate) {
            message = isOnline
                    ? R.string.app_update_error_unexpected_force
                    : R.string.app_update_error_network;
            clickOutside = false;
            positiveLabel = R.string.action_dialog_retry;
            positiveAction = (dialog, which) -> retryDownload();
            negativeLabel = R.string.action_dialog_exit;
            negativeAction = (dialog, which) -> goToHomeScreen();
        } else {
            message = isOnline
                    ? R.string.app_update_error_unexpected_normal
                    : R.string.app_update_error_network;

            clickOutside = true;
            positiveLabel = R.string.action_dialog_retry;
            positiveAction = (dialog, which) -> retryDownload();
            negativeLabel = R.string.action_dialog_cancel;
            negativeAction = (dialog, which) -> dialog.dismiss();
        }

        UiHelper.showTwoButtonDialogRes(
                this,
                R.string.dialog_title_update,
                message,
                clickOutside,
                positiveLabel,
                positiveAction,
                negativeLabel,
                negativeAction
        );
    }

    /**
     * Removing the old entry also deletes its partial file; the new attempt uses a new timestamped
     * name.
     */
    private void retryDownload() {
        // remove previous download
        if (downloadManager != null && downloadId != null) {
            downloadManager.remove(downloadId);
        }

        startUpdateDownload();
    }

    /**
     * Brings up the launcher and finishes every activity in this task's affinity.
     */
    private void goToHomeScreen() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }
    /**
     * Writes the download's URI, mime type and resolved name to the logs only; any exception is
     * swallowed so it never stops the install that follows.
     */
    private void logDownloadedApk(long downloadId) {
        try {
            DebugLogger.log("download uri: " + downloadManager.getUriForDownloadedFile(downloadId));
            DebugLogger.log("download uri mime type: " + downloadManager.getMimeTypeForDownloadedFile(downloadId));
            String path = FilePicker.queryDisplayName(this, downloadManager.getUriForDownloadedFile(downloadId));
            DebugLogger.log("download path: " + path);
            File file = new File(path);
            DebugLogger.log("saved file path: " + file.getPath());
            DebugLogger.log("saved file path(absolute): " + file.getAbsolutePath());
            appLogger.addLog("ApkInstall: saved file path(absolute): " + file.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Rebuilds the saved path from the public Downloads folder and apkFileName and launches the
     * system installer, or shows an error toast when no such file exists.
     */
    private void installApk() {

        appLogger.addLog("ApkInstall: apkInstall method called");

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String fileName = apkFileName;
        File file = new File(path + File.separator + fileName);
        Intent intent;
        // With an empty apkFileName the path is the Downloads folder itself, which is a directory,
        // so the not-found branch is taken.
        if (file.exists() && !file.isDirectory()) {

            Uri contentUri;
            int flag;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // From Android 7 a content URI from FileProvider is used, with the authority
                // string given here.
                contentUri = FileProvider.getUriForFile(this, "com.dalveno.robiSfa.provider", file);

                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(contentUri);

                // The read grant lets the installer open the content URI.
                flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;

            } else {

                contentUri = Uri.fromFile(file);

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(
                        contentUri,
                        "application/vnd.android.package-archive"
                );

                // Before Android 7 a plain file URI with the APK mime type is sent through
                // ACTION_VIEW.
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }

            intent.setFlags(flag);

            try {

                // The result is reported to onActivityResult under 6541.
                startActivityForResult(intent, 6541);

            } catch (Exception e) {

                e.printStackTrace();
                UiHelper.showLongToastRes(this, R.string.error_in_install);

                Log.e("asdInstall", "File exist but installation error");
                appLogger.addLog("ApkInstall: File exist but installation error");
            }

        } else {

            Log.e("asdInstall", "File not exist");
            UiHelper.showLongToastRes(this, R.string.error_in_install);

            appLogger.addLog("ApkInstall: File not exist");
        }
    }

    /**
     * Public so other screens can start the upload work; setFrontCamera and initLocationMonitoring
     * call it too.
     */
    public void startLocationUploadWork() {
        appLogger.addLog("HomeActivity: Location upload worker init");
        application.scheduleLocationUploadWork();
    }

    public void cancelLocationUploadWorkFromHome() {
        application.cancelLocationUploadWork();
    }

    private void stopLocationMonitoringService() {
        application.cancelWatchdogWork();
        Intent stopIntent = new Intent(this, LocationMonitoringService.class);
        stopIntent.setAction("STOP_SERVICE");
        startService(stopIntent);
    }

    /**
     * Logout: stops location updates, upload work, the puller alarm, both location services and
     * the WorkManager jobs, clears stored preferences and the location log, records a Logout
     * device event in the sync log, marks the session logged out and opens the login screen.
     */
    @Override
    public void onDone() {
        DalveNoApplication application = this.application;
        if (application != null) {
            application.stopLocationUpdates();
        }
        appLogger.addLog("HomeActivity: Location monitoring service & alarm manager stopped from logout");
        cancelLocationUploadWorkFromHome();
        // Cancelling needs the same PendingIntent that setupAlarmReceiver created, so nothing is
        // cancelled when that setup did not run.
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
        stopLocationMonitoringService();
        stopPartyLocationService();
        cancelBackgroundWork();
        PrefStore.clearAll(this);
        clearLocalData();

        // Log the logout device event locally
        FlaggedDatedRecord logoutEvent =
                DeviceEventMapper.createDeviceEvent(this, "Logout");

        logoutEvent.setVisible(true);
        logoutEvent.setEnabled(false);

        syncLogCache.saveItem(logoutEvent);

        // The logged-in flag is cleared after the logout event has been saved and before the login
        // screen opens.
        AppPrefs.setLoggedIn(this, false);

        goToLogin();
    }

    /**
     * Uses the same unique names the schedule methods use: background_puller, device_event,
     * refresh_token and team_presence; a renamed name on either side leaves that job running.
     */
    private void cancelBackgroundWork() {
        WorkManager.getInstance(this).cancelUniqueWork("background_puller");
        WorkManager.getInstance(this).cancelUniqueWork("device_event");
        WorkManager.getInstance(this).cancelUniqueWork("refresh_token");
        WorkManager.getInstance(this).cancelUniqueWork("team_presence");
    }

    private void clearLocalData() {
        // Empties the location log repository of the application database.
        LocationLogRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase()).clear();
    }


    /**
     * finish removes this screen so Back from the login screen does not return to it.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Resolves the string resource and sets it as the action bar title; without an action bar
     * nothing changes.
     */
    public void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    public void setTitleText(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Checks only the write permission but requests both storage permissions, under request code
     * 1.
     */
    public void requestStoragePermissionIfNeeded() {
        boolean permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        if (!permissionGranted) {
            ActivityCompat.requestPermissions(
                    this,
                    storagePermissions,
                    1
            );
        }
    }

    /**
     * Returns true immediately below API 16; otherwise returns true only when both storage
     * permissions are held, and in the other case requests them under storagePermissionRequestCode
     * and returns false.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < 16) {
            return true;
        }

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean permissionGranted = readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED;

        if (!permissionGranted) {
            requestPermissions(storagePermissionList, storagePermissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * Sends several requests one after another: a storage permission under 786, the all-files
     * access screen, the storage pair under code 1 and the unknown-sources settings screen.
     */
    private void requestInitialPermissions() {
        if (!isStoragePermissionMissing()) {
            requestStoragePermission();
        }
        requestAllFilesAccess();
        requestStoragePermissionIfNeeded();
        requestUnknownSourcesPermission();
    }

    private boolean isStoragePermissionMissing() {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the token save task with the session user and the given token; this activity is
     * passed as both constructor arguments and the answer arrives in onResult.
     */
    private void showNotificationDialog(String token) {
        UserFirebaseTokenSaveTask task = new UserFirebaseTokenSaveTask(this, this);
        task.setUser(UserSession.getUser(this));
        task.setToken(token);
        task.execute();
    }

    /**
     * From Android 8 an app needs the install-unknown-apps permission for the installer started by
     * installApk; this opens that settings page for this package under request code 4567.
     */
    private void requestUnknownSourcesPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean granted = getPackageManager().canRequestPackageInstalls();
            if (!granted) {
                Intent intent = new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName())));
                startActivityForResult(intent, 4567);
            }
        }
    }

    /**
     * On Android 11 and later it opens the all-files access settings page for this package, and
     * when access is already held the intent targets this activity class instead.
     */
    private void requestAllFilesAccess() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if (Environment.isExternalStorageManager()) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
            }
            startActivity(intent);
        }
    }

    /**
     * On Android 10 and later background location is requested on its own under 6597, once the
     * user has accepted the explanation dialog.
     */
    private void requestBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!hasPermissions(new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            })) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        },
                        6597
                );
            }
        }
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
    }

    /**
     * On Android 10 and later, without background location, shows an explanation first; the system
     * request follows only when the user taps OK.
     */
    private void showLocationPermissionRationale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!hasPermissions(new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            })) {
                new AlertDialog.Builder(this).setTitle(R.string.location_permission)
                        .setMessage(R.string.location_monitoring_location_permission_consent)
                        .setPositiveButton(R.string.ok, (di, i) -> {
                            onBackgroundLocationDialogOk(di, i);
                        }).show();
            }
        }
    }

    private void onBackgroundLocationDialogOk(DialogInterface di, int i) {
        // show system dialog for background location
        requestBackgroundLocationPermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu item whose id matches a destination navigates there; any other item goes to the
        // default handling.
        return androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    /**
     * One-time update check that runs once a network is connected; REPLACE swaps any pending check
     * for this new one on each creation.
     */
    private void scheduleAppUpdateCheck(@NonNull Context context) {
        // Run only when network is available
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // One-time work
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(AppUpdateWorker.class)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context)
                .enqueueUniqueWork("app_update_worker", ExistingWorkPolicy.REPLACE, work);
    }

    /**
     * Switches between the two location services: true starts monitoring and the upload work and
     * stops the party service, but only with a location permission; false, unless 24/7 tracking is
     * configured, stops monitoring and its upload work and starts the party service.
     */
    @Override
    public void setFrontCamera(boolean b) {
        boolean locationPermission = PermissionUtils.hasAnyPermission(this, ActionPermission.ENABLE_LOCATION_TRACKING, ActionPermission.ADD_LOCATION);

        if (b) {
            if (locationPermission) {
                application.startLocationService();
                startLocationUploadWork();
                stopPartyLocationService();
            }
        } else {

            boolean trackForCustomer = PreferenceAccessor.getBooleanPrefOr(this, ConfigSetting.TRACK_LOCATION_FOR_24_7, false);
            // With 24/7 tracking configured, monitoring keeps running after the false call.
            if (trackForCustomer) {
                return;
            }

            appLogger.addLog("HomeActivity: Location monitoring service & alarm manager stopped for attendance out");
            cancelLocationUploadWorkFromHome();
            stopLocationMonitoringService();
            startPartyLocationService();
        }
    }

}
