/*
 * Caches tour types locally. refresh maps TourTypeDTO items to Token rows and replaces them
 * through the DAO on an RxJava io thread. getAll observes the stored rows via observeAll.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.TourTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.Token;

import app.mapper.TourTypeMapper;

import io.reactivex.Observable;

public class TourTypeRepository {

    /**
     * The volatile field makes a non-null instance visible to other threads only after
     * construction has finished.
     */
    private static volatile TourTypeRepository instance;
    private final AppDatabase database;

    private TourTypeRepository(AppDatabase database) {
        this.database = database;
    }

    public static TourTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (TourTypeRepository.class) {
                if (instance == null) {
                    instance = new TourTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<TourTypeDTO> dtoList) {
        // Returns before saving. The Disposable is dropped and no error consumer is given, so
        // failures reach RxJava's global handler.
        Observable.just(database).subscribeOn(Schedulers.io()).subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<TourTypeDTO> dtoList, AppDatabase database) {
        database.getTourTypeDao().replaceAll(TourTypeMapper.toModelList(dtoList));
    }

    public LiveData<List<Token>> getAll() {
        return database.getTourTypeDao().observeAll();
    }
}
