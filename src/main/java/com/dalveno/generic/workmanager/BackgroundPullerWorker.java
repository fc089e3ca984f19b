/*
 * Job that logs its run, clears the user session through SessionCleaner and always reports
 * success. It keeps the context it was built with so it can pass that context to SessionCleaner.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.DebugLogger;

import app.support.SessionCleaner;

public class BackgroundPullerWorker extends Worker {

    private Context context;

    public BackgroundPullerWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        DebugLogger.log("doWork in BackgroundPullerWorker");
        SessionCleaner.clearSession(context);
        return Result.success();
    }
}
