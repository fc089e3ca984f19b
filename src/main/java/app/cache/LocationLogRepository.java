/*
 * Stores dated log records locally through the report DAO, keyed by each record's title. logEvent
 * builds a record on the calling thread from an event name, notes and the current time, then
 * writes it on an RxJava io thread. clear, deleteLog and upsert also schedule their writes there.
 * Reads return LiveData, either by id or limited to a window from the start of today to the start
 * of tomorrow in epoch milliseconds.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import app.model2.DatedTitleRecord;

import app.util2.DateUtils;

import io.reactivex.Observable;

public class LocationLogRepository {

    private static LocationLogRepository instance;
    private AppDatabase database;

    private LocationLogRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database given is kept, and later arguments are ignored.
     */
    public static LocationLogRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (LocationLogRepository.class) {
                if (instance == null) {
                    instance = new LocationLogRepository(database);
                }
            }
        }
        return instance;
    }


    @SuppressLint("CheckResult")
    public void clear() {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(LocationLogRepository::clearAll);
    }

    @SuppressLint("CheckResult")
    public void deleteLog(String log) {
        // This method has no null check, unlike upsert, so a null id is handed on to the DAO's
        // deleteById.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> deleteById(log, database));
    }

    @SuppressLint("CheckResult")
    public void logEvent(String event, String notes) {
        // The record is filled before scheduling, so its due date is the time of the call rather
        // than the time the write runs.
        DatedTitleRecord log = new DatedTitleRecord();
        log.setTitle(event);
        log.setLabel(notes);
        log.setDueDate(Calendar.getInstance());
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> insertLog(log, database));
    }

    @SuppressLint("CheckResult")
    public void upsert(DatedTitleRecord log) {
        // A null record is dropped before anything is scheduled.
        if (log == null) return;
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> upsertLog(log, database));
    }

    public LiveData<List<DatedTitleRecord>> getByIds(List<String> idList) {
        return database.getReportDao().getByIds(idList);
    }

    public LiveData<DatedTitleRecord> getById(String id) {
        return database.getReportDao().getById(id);
    }

    public LiveData<DatedTitleRecord> getByIdInRange(String id) {
        // The bounds are computed on each call. A LiveData obtained before midnight keeps the
        // previous day's window.
        long start = DateUtils.startOfTodayMillis();
        long end = DateUtils.startOfTomorrowMillis();
        return database.getReportDao().getByIdRange(id, start, end);
    }

    public LiveData<List<DatedTitleRecord>> getByIdsInRange(List<String> idList) {
        long start = DateUtils.startOfTodayMillis();
        long end = DateUtils.startOfTomorrowMillis();
        return database.getReportDao().getByIdsRange(idList, start, end);
    }

    private static void clearAll(AppDatabase database) {
        database.getReportDao().deleteAll();
    }

    private static void deleteById(String log, AppDatabase database) {
        database.getReportDao().deleteById(log);
    }

    private static void insertLog(DatedTitleRecord log, AppDatabase database) {
        // The title doubles as the key passed to replace, so logging the same event title twice
        // targets the same key.
        database.getReportDao().replace(log.getTitle(), log);
    }

    private static void upsertLog(DatedTitleRecord log, AppDatabase database) {
        // Uses the same title key as insertLog, so both write paths address records alike.
        database.getReportDao().replace(log.getTitle(), log);
    }
}
