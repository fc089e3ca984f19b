/*
 * Adds and removes FlaggedDatedRecord rows through the record DAO. Both public methods schedule
 * the DAO call on RxJava's io scheduler and return before it runs, discarding the subscription.
 */
package app.cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.model2.FlaggedDatedRecord;

import io.reactivex.Observable;

public class SyncLogCache {
    private final AppDatabase database;
    private static SyncLogCache instance;
    private static Executor executor;

    private static void deleteItemsByIds(List<Long> ids, AppDatabase database) {
        database.getRecordDao().deleteByIds(ids);
    }

    private static void insertItem(FlaggedDatedRecord item, AppDatabase database){
        database.getRecordDao().insert(item);
    }

    private SyncLogCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked creation: the first call's database is kept, and every later call returns
     * that instance.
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
        // ids is read later on the io thread. A removal and a save issued back to back run as
        // separate tasks and may complete in either order.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> deleteItemsByIds(ids, d));
    }

    @SuppressLint("CheckResult")
    public void saveItem(FlaggedDatedRecord item) {
        // The record is inserted as given; nothing is stamped here, so the caller sets its date
        // and flag fields first.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertItem(item, d));
    }

}
