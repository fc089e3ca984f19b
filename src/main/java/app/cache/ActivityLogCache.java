/*
 * Writes and prunes dated log records through the database's log DAO. Each public method returns
 * at once: it wraps the shared AppDatabase in a one-item Observable and runs a private static
 * helper on RxJava's io scheduler, discarding the subscription. addLevelLog only formats text and
 * hands it to addLog, which stamps the record with the current time before scheduling the insert.
 */
package app.cache;

import android.annotation.SuppressLint;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.model2.DatedLabelRecord;
import app.permission.LogCategory;

import io.reactivex.Observable;

public class ActivityLogCache {
    private final AppDatabase database;
    private static ActivityLogCache instance;
    private static Executor executor;

    private static void deleteLogs(List<Long> ids, AppDatabase database) {
        database.getAppLogDao().deleteByIds(ids);
    }

    private static void deleteLogsBefore(Calendar dueDate, AppDatabase database) {
        database.getAppLogDao().deleteOlderThan(dueDate);
    }

    private static void insertLog(DatedLabelRecord log, AppDatabase database){
        database.getAppLogDao().insert(log);
    }

    private ActivityLogCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked creation: the database argument is used only on the first call, and later
     * calls return the existing instance whatever they pass.
     */
    public static ActivityLogCache getInstance(AppDatabase database) {
        if (instance == null){
            synchronized (ActivityLogCache.class){
                if (instance==null){
                    instance = new ActivityLogCache(database);
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void deleteOldLogs(int logKeepDays) {
        // The cutoff is computed on the calling thread at call time and keeps the time of day, so
        // logKeepDays 7 at 14:00 on day 10 gives 14:00 on day 3. Calendar.add carries into the
        // previous year when needed, 0 gives the current moment, and a negative value moves the
        // cutoff into the future.
        Calendar lastDate = Calendar.getInstance();
        lastDate.add(Calendar.DAY_OF_YEAR, -logKeepDays);
        // Two calls made back to back run as separate tasks on the io pool, so a prune and a later
        // addLog have no guaranteed order.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> ActivityLogCache.deleteLogsBefore(lastDate, d));
    }

    @SuppressLint("CheckResult")
    public void deleteLogsByIds(List<Long> ids) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> deleteLogs(ids, d));
    }

    @SuppressLint("CheckResult")
    public void addLog(String message) {
        DatedLabelRecord log = new DatedLabelRecord();
        // The timestamp is taken before scheduling, so the stored date is when addLog was called,
        // not when the insert runs.
        Calendar dueDate = Calendar.getInstance();
        log.setDueDate(dueDate);
        log.setLabel(message);
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> insertLog(log, d));
    }

    @SuppressLint("CheckResult")
    public void addLevelLog(LogCategory level, String message) {
        // For a constant named X and message "sync done" this builds "[X] sync done". A null
        // message becomes the text "null", and a null level throws on the caller's thread before
        // anything is scheduled.
        String buffer = "[" + level.name() + "] " +
                message;
        addLog(buffer);
    }
}
