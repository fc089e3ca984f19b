/*
 * Defines a worker whose doWork reports success without doing any work, paired with a listener
 * that stores list results. When a result for the list task arrives, the list is serialized to
 * JSON and saved as a dated record through the location log repository of the application
 * database.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.DalveNoApplication;
import com.google.gson.Gson;

import app.cache.LocationLogRepository;

import zaltaro.ZaltaRoListTask;

import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model2.DatedTitleRecord;

import app.util2.AppUtils;

public class ZaltaRoListByDateAndUserWorker extends Worker implements ResultListener {
    private Context context;

    public ZaltaRoListByDateAndUserWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public void onResult(ResultEvent e) {
        if (e == null) {
            return;
        }
        // Only results whose request id matches ZaltaRoListTask.requestTag are stored; all others
        // are ignored.
        if (AppUtils.isIntegerEqual(e.getRequestId(), ZaltaRoListTask.requestTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) {
                    // An ErrorInfo payload skips storing and only prints a stack trace.
                    throw new Exception();
                }
                // A payload that is not a List fails this cast and is handled by the same catch.
                List<?> list = (List<?>) e.getData();
                DatedTitleRecord lastRecord = new DatedTitleRecord();
                Calendar now = Calendar.getInstance();
                Gson gson = new Gson();
                String json = gson.toJson(list);
                // The record holds the time the result was received, a fixed title, and the JSON
                // list as its label.
                lastRecord.setDueDate(now);
                lastRecord.setTitle("TOUR_PLAN_DATE_AND_TIME");
                lastRecord.setLabel(json);
                LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase())
                        .upsert(lastRecord);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
