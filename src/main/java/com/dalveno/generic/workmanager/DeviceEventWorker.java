/*
 * Job that uploads stored device events and, when the server acknowledges them, removes their ids
 * from the sync log cache. doWork takes the application database and emits it through a Single
 * subscribed on the io scheduler. syncPending then reads the records and starts
 * DeviceEventUploader off the worker thread. doWork returns success without waiting. The
 * uploader's callback reaches handleEventResponse, which collects the returned event ids and
 * acknowledges them only when the OptionalValue is set.
 */
package com.dalveno.generic.workmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.DeviceEventDto;

import java.util.ArrayList;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;

import app.model.OptionalValue;

import logging.DebugLogger;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import app.model2.FlaggedDatedRecord;

import app.cache.SyncLogCache;

import device.DeviceEventUploader;

import app.util2.AppUtils;

public class DeviceEventWorker  extends Worker {
    private Context context;

    public DeviceEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    /**
     * The callback captures the database so that handleEventResponse can reach the sync log cache.
     * The progress UI is turned off.
     */
    private void uploadEvents(List<FlaggedDatedRecord> events,AppDatabase database) {
        DeviceEventUploader loader = new DeviceEventUploader(context, (result)-> handleEventResponse(database,result));
        loader.setShowProgress(false);
        loader.uploadEvents(events);
    }

    /**
     * Events are read from the database the Single emits, while acknowledgements go to
     * the application database db.
     */
    private void syncPending(AppDatabase db,AppDatabase pendingDb) {
        // Reads every stored record and sends them all in one upload.
        List<FlaggedDatedRecord> allEvents = pendingDb.getRecordDao().getAll();
        uploadEvents(allEvents, db);
    }

    /**
     * Errors from the Single are only logged and nothing is retried.
     */
    private static void logError(Throwable throwable) {
        Log.d("asd", "Error -> " + throwable.getMessage());
    }

    /**
     * An error result, or data that is not an OptionalValue holding a DeviceEventDto, leaves the
     * cache unchanged.
     */
    private void handleEventResponse(AppDatabase database, ResultEvent resultEvent) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            if (resultEvent.getData() instanceof OptionalValue) {
                OptionalValue optionalValue = (OptionalValue) resultEvent.getData();
                if (optionalValue != null && optionalValue.getValue() instanceof DeviceEventDto) {
                    DeviceEventDto deviceEvent = (DeviceEventDto) optionalValue.getValue();
                    if (deviceEvent != null && AppUtils.isNotEmpty(deviceEvent.getEvents())) {
                        // Example: a response with events 4 and 7 and isSet true calls removeByIds
                        // with [4, 7]. If isSet is not true, nothing is removed.
                        List<Long> eventIds = new ArrayList<>();
                        for (DeviceEventDto.Event event : deviceEvent.getEvents()) {
                            eventIds.add(event.getId());
                        }
                        if (AppUtils.isTrue(optionalValue.isSet())) {
                            // Drop the acknowledged events from the cache
                            acknowledgeEvents(eventIds, SyncLogCache.getInstance(database));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Result doWork() {
        DebugLogger.log("doWork in DeviceEventWorker");
        Log.d("asdw", "Device event worker");
        // The application context must be a DalveNoApplication for this cast to succeed.
        AppDatabase database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        // Single.just emits this same database object, so db and pendingDb in syncPending are the
        // same instance here.
        Single.just(database)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        // onSuccess
                        filteredDb -> {
                            syncPending(database, filteredDb);
                        },
                        // onError
                        throwable -> {
                            logError(throwable);
                        }
                );

        // Returned as soon as the subscription is made, before the read and upload finish.
        return Result.success();
    }

    /**
     * Removes the given event ids from the sync log cache.
     */
    public void acknowledgeEvents(List<Long> recordIds, SyncLogCache logs) {
        logs.removeByIds(recordIds);
    }
}
