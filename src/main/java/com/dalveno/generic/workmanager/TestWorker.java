/*
 * Defines a background worker and result listener whose only effects are debug log lines and
 * printed stack traces; nothing is stored or sent.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.AppUtils;
import app.util2.DateUtils;

import leave.EmptyTask;

/**
 * Worker whose doWork only logs and always reports success; onResult reacts only to results
 * tagged with EmptyTask.taskId.
 */
public class TestWorker extends Worker implements ResultListener {
    private Context context;
    public TestWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public void onResult(ResultEvent e) {
        // A null event is ignored rather than dereferenced.
        if (e == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(e.getRequestId(), EmptyTask.taskId)) {
            try {
                if (e.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload is turned into an exception, so the success log line is
                    // skipped and only a stack trace is printed.
                    throw new Exception();
                }
                Log.d("asdLeaveAdd", "Leave Added " + DateUtils.formatTime12h(Calendar.getInstance()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("asdLeave", "Leave added");

        // Success is returned unconditionally, so WorkManager does not retry this work.
        return Result.success();
    }
}
