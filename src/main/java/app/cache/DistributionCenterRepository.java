/*
 * Caches distribution centers locally. refresh converts DistributionCenterDTO objects with
 * DistributionCenterMapper and replaces the stored ArticleRecord rows off the calling thread.
 * getAll observes those rows through the DAO's observeAll.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DistributionCenterDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.mapper.DistributionCenterMapper;

import app.model2.ArticleRecord;

import io.reactivex.Observable;

public class DistributionCenterRepository {
    private static DistributionCenterRepository instance;
    private final AppDatabase database;

    private DistributionCenterRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call constructs the repository, so its database argument is used from then
     * on.
     */
    public static DistributionCenterRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (DistributionCenterRepository.class) {
                if (instance == null) {
                    instance = new DistributionCenterRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<DistributionCenterDTO> dtoList) {
        // The list is captured by the lambda and read later on the io thread, so callers should
        // not change it after this call. No error consumer is passed, so a failure while saving
        // reaches RxJava's global error handler.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<DistributionCenterDTO> dtoList, AppDatabase database) {
        database.getDistributionCenterDao().replaceAll(DistributionCenterMapper.toDistributionCenterModels(dtoList));
    }

    public LiveData<List<ArticleRecord>> getAll() {
        return database.getDistributionCenterDao().observeAll();
    }
}
