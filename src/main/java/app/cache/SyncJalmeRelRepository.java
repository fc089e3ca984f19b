/*
 * Caches SyncJalmeRel market groups and queries them by rank and parent. refresh maps
 * SyncJalmeRelDto items with MarketMapper on an RxJava io thread, then deletes all stored rows and
 * inserts the new ones inside one transaction. The LiveData readers cover all rows, a rank and
 * territory filter, the maximum rank, and a name lookup by id. getListSync and getListSyncFiltered
 * return plain lists instead.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.model2.LinkedGroupRecord;

import app.mapper.MarketMapper;

import io.reactivex.Observable;

public class SyncJalmeRelRepository {
    private static SyncJalmeRelRepository instance;
    private final AppDatabase database;

    private SyncJalmeRelRepository(AppDatabase database) {
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their database argument.
     */
    public static SyncJalmeRelRepository getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (SyncJalmeRelRepository.class) {
                if (instance == null) {
                    instance = new SyncJalmeRelRepository(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh(List<SyncJalmeRelDto> dtoList) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(database -> saveAll(dtoList, database));
    }

    private static void saveAll(List<SyncJalmeRelDto> dtoList, AppDatabase database) {
        // The delete and the insert share one transaction, so clearing the table and adding the
        // new rows are committed together.
        database.runInTransaction(() -> {
            database.getMarketDao().deleteAll();
            // Mapping happens inside the transaction, after the delete. The new rows are whatever
            // MarketMapper returns for dtoList.
            database.getMarketDao().insertAll(MarketMapper.toSyncJalmeRelModelList(dtoList));
        });
    }

    public LiveData<List<LinkedGroupRecord>> getAll() {
        return database.getMarketDao().getAllMarkets();
    }

    public LiveData<List<LinkedGroupRecord>> getByFilter(Integer companyType, Long territoryId) {
        return database.getMarketDao().getMarketsByRankAndParentLive(companyType, territoryId);
    }

    public LiveData<List<LinkedGroupRecord>> getMarkets() {
        return database.getMarketDao().getMarketsAtMaxRank();
    }

    public LiveData<String> getNameById(Long id) {
        return database.getMarketDao().getSolnoToNameBySite(id);
    }

    /**
     * Runs the query on the calling thread and blocks until it returns, unlike the LiveData
     * readers.
     */
    public List<LinkedGroupRecord> getListSync(int companyType) {
        return database.getMarketDao().getMarketsByRank(companyType);
    }

    /**
     * Also blocks the calling thread, and narrows by territory as well as rank.
     */
    public List<LinkedGroupRecord> getListSyncFiltered(int companyType, Long territoryId) {
        return database.getMarketDao().getMarketsByRankAndParent(companyType, territoryId);
    }
}
