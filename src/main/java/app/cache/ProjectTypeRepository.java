/*
 * Caches project types locally. refresh maps ProjectTypeDto items to Binding rows and replaces
 * them through the site type DAO on a background thread. getAll observes them from that same DAO.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.Binding;

import app.mapper.ProjectTypeMapper;

import io.reactivex.Observable;

public class ProjectTypeRepository {
    private static ProjectTypeRepository instance;
    private final AppDatabase database;

    private ProjectTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is used, because later calls return the existing instance.
     */
    public static ProjectTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectTypeRepository.class) {
                if (instance == null) {
                    instance = new ProjectTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<ProjectTypeDto> dtoList) {
        // The work is queued on an io thread and the Disposable is discarded, so callers cannot
        // cancel it or learn when it ends.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<ProjectTypeDto> dtoList, AppDatabase database) {
        database.getSiteTypeBaseDao().replaceAll(ProjectTypeMapper.toModelList(dtoList));
    }

    public LiveData<List<Binding>> getAll() {
        // Reads from the same site type DAO that saveAll writes to.
        return database.getSiteTypeBaseDao().observeAll();
    }
}
