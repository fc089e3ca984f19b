/*
 * Stores the Interval rows built from a ProjectDTO under a project id and returns them as
 * LiveData. saveProject schedules replaceForOrder on RxJava's io scheduler and returns at once;
 * ProjectLastVisitCache.saveProjectLastVisit calls it for each saved project.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProjectMarketMapper;
import app.model2.Interval;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProjectDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProjectPartyCache {
    private final AppDatabase database;
    private static ProjectPartyCache instance;

    /**
     * ProjectMarketMapper.fromProject runs on the io thread, after saveProject has already
     * returned to its caller.
     */
    private static void insertProject(Long projectId, ProjectDTO project,
                                      AppDatabase database) {
        database.getOrderDetailsDao().replaceForOrder(projectId,
                ProjectMarketMapper.fromProject(project));
    }

    private ProjectPartyCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ProjectPartyCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectPartyCache.class) {
                if (instance == null) {
                    instance = new ProjectPartyCache(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<Interval>> getProjects(Long projectId) {
        return database.getOrderDetailsDao().getByOrderId(projectId);
    }

    @SuppressLint("CheckResult")
    public void saveProject(Long projectId, ProjectDTO project){
        // Runs as its own io task, with no ordering against the other writes issued alongside it.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->insertProject(projectId, project, d));
    }
}
