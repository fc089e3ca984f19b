/*
 * Holds LabelUrlRecord rows through the shared-prefs DAO. clear empties them on an RxJava io
 * thread, while insert writes one record and getAll observes the list.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.LabelUrlRecord;

import io.reactivex.Observable;

public class ReportRepository {

    private static ReportRepository instance;
    private final AppDatabase database;


    /**
     * The constructor is public, so instances other than the shared one can exist.
     */
    public ReportRepository(AppDatabase database) {
        this.database = database;
    }

    public static ReportRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ReportRepository.class) {
                if (instance == null) {
                    instance = new ReportRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void clear() {
        // Returns before the rows are removed, because the clear runs on the io thread.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(ReportRepository::clearAll);
    }

    private static void clearAll(AppDatabase database) {
        database.getSharedPrefsDao().clear();
    }

    public LiveData<List<LabelUrlRecord>> getAll() {
        return database.getSharedPrefsDao().getAll();
    }

    /**
     * insert is not scheduled; it runs on whatever thread calls it, unlike clear.
     */
    public void insert(LabelUrlRecord report) {
        database.getSharedPrefsDao().insert(report);
    }
}
