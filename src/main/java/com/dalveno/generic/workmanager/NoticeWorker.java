/*
 * Job that asks NoticeHasUpdateChecker whether notices have changed and, when the answer is a true
 * Boolean, sets the update flag in UpdateNotificationPrefs. doWork returns success right after
 * starting the check.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.DebugLogger;

import app.support.UpdateNotificationPrefs;

import app.network.ErrorInfo;
import app.network.ResultEvent;

import app.util2.AppUtils;

import notice.board.NoticeHasUpdateChecker;

public class NoticeWorker extends Worker {

    private Context context;

    public NoticeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private void onNoticeResponse(ResultEvent resultEvent) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The flag is only ever set to true here. A false answer or any other data leaves it
            // as it was.
            if (resultEvent.getData() instanceof Boolean && AppUtils.isTrue((Boolean) resultEvent.getData())) {
                UpdateNotificationPrefs.setHasUpdate(context, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        DebugLogger.log("doWork in NoticeWorker");
        NoticeHasUpdateChecker loader = new NoticeHasUpdateChecker(context, this::onNoticeResponse);
        loader.setShowProgress(false);
        loader.load();
        return Result.success();
    }
}
