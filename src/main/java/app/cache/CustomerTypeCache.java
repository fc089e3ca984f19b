/*
 * Stores customer type DTOs as OwnedLabelRecord rows and serves them back as LiveData.
 * saveCustomerTypes converts and inserts on RxJava's io scheduler and returns at once, while
 * getCustomerTypes hands back the DAO's LiveData directly with no mapping.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.CustomerTypeMapper;
import app.model2.OwnedLabelRecord;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CustomerTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class CustomerTypeCache {
    private final AppDatabase database;
    private static CustomerTypeCache instance;

    /**
     * Runs on an io thread, so the DTO-to-record mapping also happens off the caller's thread and
     * reads the list after saveCustomerTypes has returned.
     */
    private static void insertCustomerTypes(List<CustomerTypeDTO> customerTypeDTOList,
                                            AppDatabase database) {
        List<OwnedLabelRecord> customerTypeModelList =
                CustomerTypeMapper.toCustomerTypeModels(customerTypeDTOList);
        database.getCustomerTypeBaseDao().insertAll(customerTypeModelList);
    }

    private CustomerTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static CustomerTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (CustomerTypeCache.class) {
                if (instance == null) {
                    instance = new CustomerTypeCache(database);
                }
            }
        }
        return instance;
    }

    public LiveData<List<OwnedLabelRecord>> getCustomerTypes(){
        return database.getCustomerTypeBaseDao().observeAll();
    }

    @SuppressLint("CheckResult")
    public void saveCustomerTypes(List<CustomerTypeDTO> customerTypeDTOList){
        // The subscription is discarded and no error callback is given, so a failing insert is
        // routed to RxJava's global error handler rather than back to the caller.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->insertCustomerTypes(customerTypeDTOList, d));
    }
}
