/*
 * Saves ValmeFen DTOs as NamedToggleRecord rows and returns them through the DAO's LiveData.
 * saveOrderTypes maps and inserts on RxJava's io scheduler and returns at once.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.ValmeFenMapper;
import app.model2.NamedToggleRecord;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.ValmeFenMicroDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class ValmeFenCache {
    private final AppDatabase database;
    private static ValmeFenCache instance;

    private ValmeFenCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static ValmeFenCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (ValmeFenCache.class) {
                if (instance == null) {
                    instance = new ValmeFenCache(database);
                }
            }
        }
        return instance;
    }

    /**
     * ValmeFenMapper.toValmeFenList runs on the io thread, so the list is read after
     * saveOrderTypes has returned.
     */
    private static void insertOrderTypes(List<ValmeFenMicroDto> orderTypes, AppDatabase database) {
        List<NamedToggleRecord> valmeFenModels =
                ValmeFenMapper.toValmeFenList(orderTypes);
        database.getValmeFenDao().insertAll(valmeFenModels);
    }

    @SuppressLint("CheckResult")
    public void saveOrderTypes(List<ValmeFenMicroDto> orderTypes){
        // The subscription is discarded without an error callback, so a failing insert goes to
        // RxJava's global error handler.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->
                        insertOrderTypes(orderTypes, d));
    }

    public LiveData<List<NamedToggleRecord>> getOrderTypes(){
        return database.getValmeFenDao().getAll();
    }
}
