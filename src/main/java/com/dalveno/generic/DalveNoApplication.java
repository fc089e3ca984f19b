/*
 * Acts as the process-wide hub for location tracking and background scheduling. onCreate publishes
 * the static instance, creates the executor provider, the database-backed log and the crash
 * handler, and registers the lifecycle observer. The Google API path needs an order:
 * createLocationRequest, then optionally setContext, then buildGoogleApiClient and
 * connectGoogleApi. onConnected checks permissions and starts fused updates with that request, and
 * stopLocationUpdates undoes them. Other helpers start the monitoring service, build a pending
 * intent to the update service, and enqueue or cancel two unique periodic WorkManager jobs.
 */
package com.dalveno.generic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import app.cache.ActivityLogCache;
import app.exception.CrashReportHandler;
import app.executor.ExecutorProvider;
import app.permission.LogCategory;
import app.support.LocationHolder;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.service.LocationUpdateService;
import com.dalveno.generic.workmanager.LocationServiceWatchdogWorker;
import com.dalveno.generic.workmanager.LocationUploadWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.TimeUnit;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public class DalveNoApplication extends Application implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Static reference set in onCreate; getInstance returns null before the application object has
     * been created.
     */
    private static DalveNoApplication instance;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    private static String tag = DalveNoApplication.class.getName();
    /**
     * Supplied by the caller through setContext and read only in onConnected; appContext below is
     * the application context captured in onCreate.
     */
    private Context context;
    private Context appContext;

    private ExecutorProvider helper;
    private ActivityLogCache logger;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private PendingIntent locationPendingIntent;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install belongs in attachBaseContext so secondary dex files are loaded before
        // onCreate touches classes in them.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before the logger line below, which reaches the database
        // through getInstance().
        instance = this;
        appContext = getApplicationContext();
        // helper must exist before anything calls getDatabase, because getDatabase passes it to
        // AppDatabase.getInstance.
        helper = new ExecutorProvider();
        logger = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        // Replaces the default uncaught-exception handler for every thread of the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(this);
        // ProcessLifecycleOwner reports start and stop for the app as a whole, so the observer
        // sees foreground and background transitions rather than per-activity ones.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
    }


    private boolean hasLocationPermission() {
        int fine = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either grant is enough; startLocationService checks this before starting the service.
        return fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED;
    }


    public AppDatabase getDatabase() {
        // No database reference is cached here; every call goes through AppDatabase.getInstance
        // with the shared executor provider.
        return AppDatabase.getInstance(this, helper);
    }

    /**
     * Connection callbacks point back at this object, so results arrive in onConnected,
     * onConnectionSuspended and onConnectionFailed; connectGoogleApi does nothing until this has
     * run.
     */
    public void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(appContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public void startLocationService() {
        // Without fine or coarse permission the attempt is logged under the error category and no
        // service is started.
        if (!hasLocationPermission()) {
            logger.addLevelLog(LogCategory.LOCATION_MONITORING_ERROR, "DalveNoApplication: Location Monitoring Service not started, permission missing");
            return;
        }

        logger.addLevelLog(LogCategory.LOCATION_MONITORING, "DalveNoApplication: Location Monitoring Service init");
        Intent serviceIntent = new Intent(DalveNoApplication.this, LocationMonitoringService.class);
        // From API 26 the service is started as a foreground service, which Android then expects
        // to call startForeground soon; older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(appContext, serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }

    public void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Asks for an update every 120,000 ms and accepts them no more often than every 60,000 ms,
        // at high accuracy.
        locationRequest.setInterval(120000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    /**
     * onConnected binds its last-location listener to this context when it is an Activity, set
     * before the client connects.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Permissions are checked again at connection time; if neither is granted, no client or
        // callback is created and no updates are requested.
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (fine || coarse) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The success listener is bound to the Activity in context, so it is dropped when that
            // activity stops; the watchdog connects with no activity, and its listener is unbound.
            OnSuccessListener<Location> lastLocationLog = new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            Log.d(DalveNoApplication.getTag(), "BizApp getLastLocation(): " + (location == null ? "null" : location.toString()));
                        }
                    };
            if (context instanceof Activity) fusedLocationClient.getLastLocation().addOnSuccessListener((Activity) context, lastLocationLog);
            else fusedLocationClient.getLastLocation().addOnSuccessListener(lastLocationLog);
            this.locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }

                    // A result can batch several locations; each is only logged here and not
                    // stored in LocationHolder.
                    for (Location location : locationResult.getLocations()) {
                        Log.d(DalveNoApplication.getTag(), "BizApp onLocationResult(): " + (location == null ? "null" : location.toString()));
                    }
                }
            };
            // The request comes from getLocationRequest, so createLocationRequest must have run
            // before connecting; the null looper delivers callbacks on the calling thread's
            // looper.
            fusedLocationClient.requestLocationUpdates(this.getLocationRequest(), locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(tag, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(tag, "Connection Failed");

    }

    @Override
    public void onLocationChanged(Location location) {
        // Publishes the location through LocationHolder before logging it; a null location is
        // passed through as is.
        LocationHolder.updateLocation(location);

        Log.d(tag, "onLocationChanged(): " + (location == null ? "null" : location.toString()));
    }

    public void connectGoogleApi() {
        // Does nothing if buildGoogleApiClient has not been called.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    public void disconnectGoogleApi() {
        if (googleApiClient != null) {
            // Only a connected client is disconnected; a client that is still connecting is left
            // alone.
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    public void createLocationPendingIntent() {
        Intent serviceIntent = new Intent(this, LocationUpdateService.class);

        // FLAG_UPDATE_CURRENT keeps a single pending intent for request code 0 and refreshes its
        // extras on each call; the result is kept in locationPendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ / API 31+ সবসময় mutability declare করতে হবে
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        locationPendingIntent = PendingIntent.getService(
                appContext,
                0,
                serviceIntent,
                flags
        );
    }

    public void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            // Removes the callback registered in onConnected; if onConnected never got past its
            // permission check, the client is null and only the disconnect below runs.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }

        disconnectGoogleApi();
    }

    public void scheduleLocationUploadWork() {
        // Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic work.
        PeriodicWorkRequest uploadWork = new PeriodicWorkRequest.Builder(
                LocationUploadWorker.class, 15L, TimeUnit.MINUTES)
                .build();
        // KEEP under a unique name means repeated calls leave an already-enqueued job as it is;
        // cancelLocationUploadWork must use the same name.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("LocationUploadWorker", androidx.work.ExistingPeriodicWorkPolicy.KEEP, uploadWork);
    }

    public void cancelLocationUploadWork() {
        WorkManager.getInstance(this).cancelUniqueWork("LocationUploadWorker");
    }

    public void scheduleWatchdogWork() {
        PeriodicWorkRequest watchdogWork = new PeriodicWorkRequest.Builder(
                LocationServiceWatchdogWorker.class, 15L, TimeUnit.MINUTES)
                .build();
        // Follows the same pattern as the upload job, under its own unique name that
        // cancelWatchdogWork also uses.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("location_watchdog_worker", androidx.work.ExistingPeriodicWorkPolicy.KEEP, watchdogWork);
    }

    public void cancelWatchdogWork() {
        WorkManager.getInstance(this).cancelUniqueWork("location_watchdog_worker");
    }

    /**
     * Package-private accessor that the anonymous listeners in onConnected use to log under the
     * class tag.
     */
    static String getTag() {
        return tag;
    }
}
