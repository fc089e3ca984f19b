package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.VisitTypeMapper2;
import app.model2.ScoredTitleRecord;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import eb.a_2;

import java.util.List;

import pa.d_2;

/**
 * One instance per process. It keeps the database from the first getInstance call, and later
 * arguments are ignored.
 */
public class VisitTypeCache {
    private final AppDatabase database;
    private static VisitTypeCache instance;

    private static void insertVisitTypes(List<VisitTypeDTO> visitTypeDTOList,
                                         AppDatabase database) {
        database.visitTypeDao().insertAll(VisitTypeMapper2.toVisitTypeModelList(visitTypeDTOList));
    }

    private VisitTypeCache(AppDatabase database) {
        this.database = database;
    }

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

    /**
     * Inserts into the visit-type table through the chain and also passes the same list to
     * VisitTypeRepository.refresh. The refresh call is made after the chain is set up, not from
     * inside it, so this method does not fix its order relative to the insert.
     */
    @SuppressLint("CheckResult")
    public void saveVisitTypes(List<VisitTypeDTO> visitTypeDTOList){
        d_2.c(database)
                .j(a_2.a())
                .f(d->
                        insertVisitTypes(visitTypeDTOList, d));
        VisitTypeRepository visitTypeRepository = VisitTypeRepository.getInstance(database);
        visitTypeRepository.refresh(visitTypeDTOList);
    }

    public LiveData<List<ScoredTitleRecord>> getAllVisitTypes(){
        return database.visitTypeDao().getAll();
    }

    public LiveData<List<ScoredTitleRecord>> getActiveVisitTypes() {
        return database.visitTypeDao().getActive();
    }

    public LiveData<List<ScoredTitleRecord>> getSortedVisitTypes() {
        return database.visitTypeDao().getSorted();
    }

    public LiveData<List<ScoredTitleRecord>> getVisitTypeNames() {
        return database.visitTypeDao().getNames();
    }

    public LiveData<ScoredTitleRecord> getVisitTypeByName(String visitTypeName){
        return database.visitTypeDao().getByName(visitTypeName);
    }
}
