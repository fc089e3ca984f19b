package app.cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import eb.a_2;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.model2.FlaggedDatedRecord;

import pa.d_2;

/**
 * One instance per process. It keeps the database from the first getInstance call.
 */
public class SyncLogCache {
    private final AppDatabase database;
    private static SyncLogCache instance;
    private static Executor executor;

    private static void deleteItemsByIds(List<Long> ids, AppDatabase database) {
        database.syncLogDao().deleteByIds(ids);
    }

    private static void insertItem(FlaggedDatedRecord item, AppDatabase database){
        database.syncLogDao().insert(item);
    }

    private SyncLogCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Calls after the first ignore their argument and return the existing instance.
     */
    public static SyncLogCache getInstance(AppDatabase database) {
        if (instance == null){
            synchronized (ActivityLogCache.class){
                if (instance==null){
                    instance = new SyncLogCache(database);
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void removeByIds(List<Long> ids) {
        d_2.c(database)
                .j(a_2.a())
                .f(d -> deleteItemsByIds(ids, d));
    }

    /**
     * Stores the item as passed. Unlike ActivityLogCache.addLog, no timestamp is set here.
     */
    @SuppressLint("CheckResult")
    public void saveItem(FlaggedDatedRecord item) {
        d_2.c(database)
                .j(a_2.a())
                .f(d -> insertItem(item, d));
    }

}
