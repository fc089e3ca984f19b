/*
 * Caches visit statuses locally. refresh maps VisitStatusDTO items to FlaggedTitleRecord rows and
 * replaces them through the DAO on an RxJava io thread. Readers return LiveData for all rows or
 * for one of three DAO subsets.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitStatusDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.FlaggedTitleRecord;

import app.mapper.VisitStatusMapper;

import io.reactivex.Observable;

public class VisitStatusRepository {
    private static VisitStatusRepository instance;
    private final AppDatabase database;

    /**
     * The constructor is public, so instances other than the shared one can be created.
     */
    public VisitStatusRepository(AppDatabase database) {
        this.database = database;
    }

    public static VisitStatusRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitStatusRepository.class) {
                if (instance == null) {
                    instance = new VisitStatusRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<VisitStatusDTO> dtoList) {
        // The Disposable is dropped, so the save cannot be cancelled once queued.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<VisitStatusDTO> dtoList, AppDatabase database) {
        database.getVisitStatusBaseDao().replaceAll(VisitStatusMapper.toVisitStatusModels(dtoList));
    }

    public LiveData<List<FlaggedTitleRecord>> getAll() {
        return database.getVisitStatusBaseDao().getAll();
    }

    public LiveData<List<FlaggedTitleRecord>> getOpen() {
        // getOpen, getClosed and getPending each forward to a differently named DAO query:
        // getForCustomers, getForDistributors and getForProjects, respectively.
        return database.getVisitStatusBaseDao().getForCustomers();
    }

    public LiveData<List<FlaggedTitleRecord>> getClosed() {
        return database.getVisitStatusBaseDao().getForDistributors();
    }

    public LiveData<List<FlaggedTitleRecord>> getPending() {
        return database.getVisitStatusBaseDao().getForProjects();
    }
}
