/*
 * Job that calls TokenRefresher.refreshToken with the context and false, then reports success
 * whatever the refresh does.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network.TokenRefresher;

public class RefreshTokenWorker extends Worker {

    private Context context;

    public RefreshTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        TokenRefresher.refreshToken(context,false);
        return Worker.Result.success();
    }
}
