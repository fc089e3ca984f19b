/*
 * Caches project consultants locally. refresh maps ProjectConsultantDto items to LinkedLabelRecord
 * rows and passes them to the order DAO's replaceAll off the calling thread. getAll reads the rows
 * back from the same DAO as LiveData.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ProjectConsultantDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.LinkedLabelRecord;

import app.mapper.ProjectConsultantMapper;

import io.reactivex.Observable;

public class ProjectConsultantRepository {
    private static ProjectConsultantRepository instance;
    private final AppDatabase database;

    private ProjectConsultantRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call decides which database the shared instance uses, and later arguments have no
     * effect.
     */
    public static ProjectConsultantRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ProjectConsultantRepository.class) {
                if (instance == null) {
                    instance = new ProjectConsultantRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<ProjectConsultantDto> dtoList) {
        // saveAll, including the mapping, runs later on an io thread. The returned Disposable is
        // not kept, which the CheckResult suppression allows.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<ProjectConsultantDto> dtoList, AppDatabase database) {
        database.getOrderDao().replaceAll(ProjectConsultantMapper.toModelList(dtoList));
    }

    public LiveData<List<LinkedLabelRecord>> getAll() {
        return database.getOrderDao().getAll();
    }
}
