package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolteTorListDTO;

import eb.a_2;

import java.util.List;

import app.model2.Flag;

import app.mapper.SolteTorMapper;

import pa.d_2;

public class SolteTorRepository {

    /**
     * volatile, so a thread that reads a non-null instance in the unsynchronized check also sees
     * its database field assigned.
     */
    private static volatile SolteTorRepository instance;
    private final AppDatabase database;

    private SolteTorRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database passed in wins. Later arguments are ignored.
     */
    public static SolteTorRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SolteTorRepository.class) {
                if (instance == null) {
                    instance = new SolteTorRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<SolteTorListDTO> dtoList) {
        // The returned chain is not kept, hence the suppressed lint check.
        d_2.c(database).j(a_2.a()).f(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<SolteTorListDTO> dtoList, AppDatabase database) {
        database.solteTorDao().saveAll(SolteTorMapper.toModelList(dtoList));
    }

    public LiveData<List<Flag>> getAll() {
        return database.solteTorDao().getAll();
    }
}
