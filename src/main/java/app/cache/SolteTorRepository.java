/*
 * Caches SolteTor list entries locally. refresh maps SolteTorListDTO items to Flag rows and
 * replaces them through the DAO on an RxJava io thread. getAll returns the DAO's
 * getLiveTourPurposes LiveData.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SolteTorListDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.Flag;

import app.mapper.SolteTorMapper;

import io.reactivex.Observable;

public class SolteTorRepository {

    /**
     * Because the field is volatile, a thread that reads a non-null instance also sees it fully
     * constructed.
     */
    private static volatile SolteTorRepository instance;
    private final AppDatabase database;

    private SolteTorRepository(AppDatabase database) {
        this.database = database;
    }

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
        // Returns at once, and mapping plus replaceAll run later on the io thread. The list should
        // not be changed by the caller after this call.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<SolteTorListDTO> dtoList, AppDatabase database) {
        database.getSolteTorDao().replaceAll(SolteTorMapper.toModelList(dtoList));
    }

    public LiveData<List<Flag>> getAll() {
        return database.getSolteTorDao().getLiveTourPurposes();
    }
}
