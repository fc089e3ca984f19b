/*
 * Job that starts a LocationUploadTask when a network is available and writes an activity-log
 * entry on each run. The constructor binds the log cache to the application database. doWork logs
 * the call time and network state, then either starts the task or logs that this cycle was
 * skipped. An exception is passed to ErrorLogger and reported as failure, and every other path
 * reports success.
 */
package com.dalveno.generic.workmanager;

import app.exception.ErrorLogger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.DalveNoApplication;

import app.cache.ActivityLogCache;

import app.util2.NetworkUtils;
import app.util2.DateUtils;

import app.permission.LogCategory;

import app.location2.LocationUploadTask;

public class LocationUploadWorker extends Worker {

    private final Context                 context;
    private final ActivityLogCache logger;

    public LocationUploadWorker(@NonNull  Context context, @NonNull  WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // The application context must be a DalveNoApplication. The log cache is bound once, in
        // the constructor.
        DalveNoApplication app = (DalveNoApplication) context.getApplicationContext();
        this.logger  = ActivityLogCache
                .getInstance(app.getDatabase());
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            boolean isNetworkAvailable = NetworkUtils.hasActiveNetwork(context);
            logger.addLevelLog(LogCategory.UPLOAD_LOCATION,
                    "LocationUploadWorker -> doWork called at - " + DateUtils.formatMillisDateTime(System.currentTimeMillis()) + " , isNetworkAvailable - " + isNetworkAvailable);

            if (isNetworkAvailable) {
                // The task is only started and not awaited, so success here does not mean the
                // upload finished.
                new LocationUploadTask(context).start();
            } else {
                logger.addLevelLog(LogCategory.UPLOAD_LOCATION,
                        "LocationUploadWorker -> no network, skipping this cycle"); }
        } catch (Exception e) {
            ErrorLogger.log(e, "LocationUploadWorker > doWork > Exception");
            return Worker.Result.failure();
        }
        return Worker.Result.success();
    }
}
