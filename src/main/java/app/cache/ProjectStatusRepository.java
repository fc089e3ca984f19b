/*
 * Caches project statuses locally. refresh maps ProjectStatusDto items to ActiveLabelRecord rows
 * with ProjectStatusMapper and replaces the stored rows on a background thread. getAll observes
 * them through the same DAO.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectStatusDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.ActiveLabelRecord;

import app.mapper.ProjectStatusMapper;

import io.reactivex.Observable;

public class ProjectStatusRepository {
    private static ProjectStatusRepository instance;
    private final AppDatabase database;

    private ProjectStatusRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Double-checked lazy creation keeps the database from the first call and ignores the
     * arguments of any later call.
     */
    public static ProjectStatusRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectStatusRepository.class) {
                if (instance == null) {
                    instance = new ProjectStatusRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<ProjectStatusDto> dtoList) {
        // Returns before saving. Mapping and writing both happen on the io thread, and no error
        // consumer is attached, so a failure goes to RxJava's global handler.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<ProjectStatusDto> dtoList, AppDatabase database) {
        database.getProjectStatusDao().replaceAll(ProjectStatusMapper.toModelList(dtoList));
    }

    public LiveData<List<ActiveLabelRecord>> getAll() {
        return database.getProjectStatusDao().getAll();
    }
}
