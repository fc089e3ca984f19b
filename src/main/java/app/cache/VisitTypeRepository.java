package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.VisitTypeDTO;

import eb.a_2;

import java.util.List;

import app.model2.KeyedCountRecord;

import app.mapper.VisitTypeMapper;

import pa.d_2;

/**
 * Cache of visit types held per party. Both reads need the party id.
 */
public class VisitTypeRepository {

    private static VisitTypeRepository instance;
    private final AppDatabase database;

    private VisitTypeRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept. Later calls ignore their argument.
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
        d_2.c(database)
                .j(a_2.a())
                .f(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<VisitTypeDTO> dtoList, AppDatabase database) {
        database.visitTypeDao().saveAll(VisitTypeMapper.toVisitTypeFieldModelList(dtoList));
    }

    public LiveData<List<KeyedCountRecord>> getByParty(Long partyId) {
        return database.visitTypeDao().getByParty(partyId);
    }

    /**
     * Looks up by name within one party, so the same name under another party is not matched.
     */
    public LiveData<KeyedCountRecord> getByName(String name, Long partyId) {
        return database.visitTypeDao().getByName(name, partyId);
    }
}
