package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.UserRoleDto;

import eb.a_2;

import java.util.List;

import app.model2.SerialLabelRecord;

import app.mapper.UserRoleMapper;

import pa.d_2;

/**
 * Cache of user roles stored as SerialLabelRecord rows.
 */
public class UserRoleRepository {
    private static UserRoleRepository instance;
    private final AppDatabase database;

    private UserRoleRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed in is kept. Later arguments are ignored.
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

    /**
     * The chain's return value is not kept, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    public void refresh(List<UserRoleDto> dtoList) {
        d_2.c(database)
                .j(a_2.a())
                .f(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<UserRoleDto> dtoList, AppDatabase database) {
        database.userRoleDao().saveAll(UserRoleMapper.toUserRoleModels(dtoList));
    }

    public LiveData<List<SerialLabelRecord>> getAll() {
        return database.userRoleDao().getAll();
    }
}
