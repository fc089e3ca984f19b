package com.dalveno.generic.workmanager;

import app.exception.ErrorLogger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.service.LocationMonitoringService;

import app.support.TokenStore;

import app.util2.AppUtils;

import app.cache.ActivityLogCache;

import app.permission.LogCategory;

/**
 * Restarts LocationMonitoringService when a session exists, the service is not
 * running and a location permission is granted.
 */
public class LocationServiceWatchdogWorker extends Worker {

    public LocationServiceWatchdogWorker(@NonNull Context context,
                                          @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Either fine or coarse permission is enough.
     */
    private boolean hasLocationPermission(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return fine || coarse;
    }

    @NonNull
    @Override
    public Result doWork() {
        // This context is cast to DalveNoApplication below, so the application context must be
        // that class.
        Context context = getApplicationContext();


        try {
            String accessToken = TokenStore.getAccessToken(context);
            String refreshToken = TokenStore.getRefreshToken(context);

            // No session → user is logged out, do nothing
            if (AppUtils.isEmpty(accessToken) && AppUtils.isEmpty(refreshToken)) {
                return Result.success();
            }

            if (LocationMonitoringService.isRunning(context)) {
                // Service is alive
                return Result.success();
            }

            if (!hasLocationPermission(context)) {
                // No location permission, so the service is not started
                return Result.success();
            }

            // Service is dead — restart it.
            DalveNoApplication app = (DalveNoApplication) context;
            app.startLocationService();
            app.createLocationRequest();
            app.buildGoogleApiClient();
            app.connectGoogleApi();

            // Write a DB log so this event is traceable.
            ActivityLogCache
                    .getInstance(DalveNoApplication.getInstance().getDatabase())
                    .addLevelLog(LogCategory.LOCATION_MONITORING,
                            "WatchdogWorker -> restarted service on API " + Build.VERSION.SDK_INT);

            return Result.success();

        } catch (Exception e) {
            // Log the error and still report success.
            ErrorLogger.log(e, "WatchdogWorker -> restart failed on API "
                    + Build.VERSION.SDK_INT + " — will retry next cycle");
            // Returning success means WorkManager applies no backoff. The next attempt is the
            // worker's next regular run.
            return Result.success();
        }
    }



}
