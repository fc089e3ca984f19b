/*
 * Caches user roles locally. refresh maps UserRoleDto items to SerialLabelRecord rows with
 * UserRoleMapper and replaces them through the task DAO on a background thread. getAll reads them
 * back from that DAO.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.UserRoleDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.SerialLabelRecord;

import app.mapper.UserRoleMapper;

import io.reactivex.Observable;

public class UserRoleRepository {
    private static UserRoleRepository instance;
    private final AppDatabase database;

    private UserRoleRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first caller's database is kept for the shared instance, and later arguments are
     * ignored.
     */
    public static UserRoleRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (UserRoleRepository.class) {
                if (instance == null) {
                    instance = new UserRoleRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<UserRoleDto> dtoList) {
        // Queues saveAll on an io thread and returns at once. The list is read only when the job
        // runs.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<UserRoleDto> dtoList, AppDatabase database) {
        database.getTaskDao().replaceAll(UserRoleMapper.toUserRoleModels(dtoList));
    }

    public LiveData<List<SerialLabelRecord>> getAll() {
        return database.getTaskDao().getAll();
    }
}
