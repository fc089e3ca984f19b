/*
 * Saves project owner type DTOs as Link rows and serves them back through the DAO's LiveData.
 * saveOwnerTypes maps and bulk inserts on RxJava's io scheduler and returns before the write.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ProjectOwnerTypeMapper;
import app.model2.Link;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectOwnerTypeDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ProjectOwnerTypeCache {
    private final AppDatabase database;
    private static ProjectOwnerTypeCache instance;

    private ProjectOwnerTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked creation: the database from the first call is kept, and later calls return
     * that instance unchanged.
     */
    public static ProjectOwnerTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectOwnerTypeCache.class) {
                if (instance == null) {
                    instance = new ProjectOwnerTypeCache(database);
                }
            }
        }
        return instance;
    }

    /**
     * ProjectOwnerTypeMapper.toModelList runs here on the io thread, so the DTO list is read after
     * saveOwnerTypes has returned.
     */
    private static void insertOwnerTypes(List<ProjectOwnerTypeDto> projectOwnerTypeDtoList,
                                         AppDatabase database){
        database.getSiteOwnerTypeDao().insertAll(ProjectOwnerTypeMapper.toModelList(projectOwnerTypeDtoList));
    }

    @SuppressLint("CheckResult")
    public void saveOwnerTypes(List<ProjectOwnerTypeDto> projectOwnerTypeDtoList) {
        // The subscription is dropped and no error callback is given, so a failed insert reaches
        // RxJava's global error handler rather than the caller.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d -> {
                    insertOwnerTypes(projectOwnerTypeDtoList, d);
                });

    }

    public LiveData<List<Link>> getOwnerTypes(){
        return database.getSiteOwnerTypeDao().getAll();
    }
}
