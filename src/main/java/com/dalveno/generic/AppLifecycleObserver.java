/*
 * Turns process-wide start and stop events into stored device-event records. On each transition it
 * builds a record labelled Foreground or Background and sets its hidden flag. It then writes the
 * foreground preference, and only after that saves the record through the sync-log cache taken
 * from the application's database. The observer receives events only once it has been added to a
 * lifecycle.
 */
package com.dalveno.generic;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.cache.SyncLogCache;
import app.model2.FlaggedDatedRecord;
import app.support.DeviceEventMapper;
import app.support.AppPrefs;

import com.dalveno.generic.database.AppDatabase;

// Records app foreground/background transitions
public class AppLifecycleObserver implements LifecycleObserver {

    /**
     * The database and the cache are fetched once in the constructor and reused for every event.
     */
    private AppDatabase database;
    private SyncLogCache repository;
    private Context context;


    /**
     * The database comes from the application object, so the context must belong to a
     * DalveNoApplication.
     */
    public AppLifecycleObserver(Context context) {
        this.context = context;
        database = ((DalveNoApplication) context.getApplicationContext()).getDatabase();
        repository = SyncLogCache.getInstance(database);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        FlaggedDatedRecord recordModel = DeviceEventMapper.createDeviceEvent(context, "Background");
        recordModel.setHidden(false);
        AppPrefs.setAppInForeground(context, false);
        repository.saveItem(recordModel);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        FlaggedDatedRecord recordModel = DeviceEventMapper.createDeviceEvent(context, "Foreground");
        // Foreground records are the opposite of background ones: they are saved with hidden set
        // to true.
        recordModel.setHidden(true);
        AppPrefs.setAppInForeground(context, true);
        repository.saveItem(recordModel);
    }
}
