/*
 * Stores the Assignment rows built from a ProjectDTO under a project id and reads them back as
 * LiveData. saveLocation schedules replaceForCustomer on RxJava's io scheduler and returns at
 * once; ProjectLastVisitCache.saveProjectLastVisit calls it whenever a project is saved.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProjectProductLineMapper;
import app.model2.Assignment;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProjectLocationCache {
    private final AppDatabase database;
    private static ProjectLocationCache instance;

    /**
     * ProjectProductLineMapper.fromProject runs on the io thread, so the DTO is read after
     * saveLocation has returned.
     */
    private static void insertLocation(Long projectId, ProjectDTO project,
                                       AppDatabase database) {
        database.getVisitDao2().replaceForCustomer(projectId,
                ProjectProductLineMapper.fromProject(project));
    }

    private ProjectLocationCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProjectLocationCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectLocationCache.class) {
                if (instance == null) {
                    instance = new ProjectLocationCache(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<Assignment>> getLocations(Long projectId) {
        return database.getVisitDao2().observeForCustomer(projectId);
    }

    @SuppressLint("CheckResult")
    public void saveLocation(Long projectId, ProjectDTO project){
        // The subscription is discarded without an error callback, so a failing write goes to
        // RxJava's global error handler.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->insertLocation(projectId, project, d));
    }
}
