/*
 * Caches visit types locally. refresh maps VisitTypeDTO items to KeyedCountRecord rows and
 * replaces them through the route DAO on an RxJava io thread. Readers look rows up by owning
 * party, alone or together with a name.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.KeyedCountRecord;

import app.mapper.VisitTypeMapper;

import io.reactivex.Observable;

public class VisitTypeRepository {

    private static VisitTypeRepository instance;
    private final AppDatabase database;

    private VisitTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first call's database is used, and later arguments are ignored.
     */
    public static VisitTypeRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (VisitTypeRepository.class) {
                if (instance == null) {
                    instance = new VisitTypeRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<VisitTypeDTO> dtoList) {
        // Mapping and replaceAll run later on an io thread, and this method returns before they
        // start.
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<VisitTypeDTO> dtoList, AppDatabase database) {
        database.getRouteDao().replaceAll(VisitTypeMapper.toVisitTypeFieldModelList(dtoList));
    }

    public LiveData<List<KeyedCountRecord>> getByParty(Long partyId) {
        // The party id is used as the owner key of the DAO's getByOwner query.
        return database.getRouteDao().getByOwner(partyId);
    }

    public LiveData<KeyedCountRecord> getByName(String name, Long partyId) {
        // Matches on both name and owning party, and returns a single record rather than a list.
        return database.getRouteDao().getByNameAndOwner(name, partyId);
    }
}
