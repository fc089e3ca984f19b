/*
 * Stores visit types as ScoredTitleRecord rows and exposes several DAO LiveData queries over them.
 * saveVisitTypes schedules the bulk insert on RxJava's io scheduler and, on the calling thread,
 * also passes the same DTO list to VisitTypeRepository.refresh. The getters return the DAO's
 * LiveData without mapping.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitTypeMapper2;
import app.model2.ScoredTitleRecord;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class VisitTypeCache {
    private final AppDatabase database;
    private static VisitTypeCache instance;

    private static void insertVisitTypes(List<VisitTypeDTO> visitTypeDTOList,
                                         AppDatabase database) {
        database.getVisitTypeDao().insertAll(VisitTypeMapper2.toVisitTypeModelList(visitTypeDTOList));
    }

    private VisitTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static VisitTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitTypeCache.class) {
                if (instance == null) {
                    instance = new VisitTypeCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void saveVisitTypes(List<VisitTypeDTO> visitTypeDTOList){
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d->
                        insertVisitTypes(visitTypeDTOList, d));
        // This runs right after scheduling, without waiting for the insert, so refresh can start
        // before the rows are in the database; both read the same list.
        VisitTypeRepository visitTypeRepository = VisitTypeRepository.getInstance(database);
        visitTypeRepository.refresh(visitTypeDTOList);
    }

    public LiveData<List<ScoredTitleRecord>> getAllVisitTypes(){
        return database.getVisitTypeDao().getAll();
    }

    /**
     * The getter names differ from the DAO queries they call, so the rows returned are whatever
     * getCustomerTypes, getDistributorTypes and getProjectTypes select.
     */
    public LiveData<List<ScoredTitleRecord>> getActiveVisitTypes() {
        return database.getVisitTypeDao().getCustomerTypes();
    }

    public LiveData<List<ScoredTitleRecord>> getSortedVisitTypes() {
        return database.getVisitTypeDao().getDistributorTypes();
    }

    public LiveData<List<ScoredTitleRecord>> getVisitTypeNames() {
        return database.getVisitTypeDao().getProjectTypes();
    }

    /**
     * The name is passed to getByName as given, and the LiveData carries a single record.
     */
    public LiveData<ScoredTitleRecord> getVisitTypeByName(String visitTypeName){
        return database.getVisitTypeDao().getByName(visitTypeName);
    }
}
