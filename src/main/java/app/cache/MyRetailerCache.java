/*
 * Keeps the retailer list in the database and reads back customer counts for the top-rank markets.
 * clearRetailers and saveRetailers each schedule one DAO write on RxJava's io scheduler and return
 * immediately; as separate tasks on a thread pool, a clear followed by a save has no guaranteed
 * order. getMarketSummaries builds a raw SQL query and returns the DAO's LiveData for it.
 */
package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.mapper.MyRetailerMapper;
import app.model.RowData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

public class MyRetailerCache {
    private final AppDatabase database;
    private static MyRetailerCache instance;

    private static void deleteRetailers(AppDatabase database) {
        database.getZaltaRoDao().deleteAllTourPlans();
    }

    private static void insertRetailers(List<MyRetailerListDto> retailers,
                                        AppDatabase database) {
        // DTOs are converted with MyRetailerMapper.toRetailerMarketList on the io thread, then
        // written through insertTourPlans, the same DAO whose deleteAllTourPlans clearRetailers
        // calls.
        database.getZaltaRoDao().insertTourPlans(MyRetailerMapper.toRetailerMarketList(retailers));
    }

    private MyRetailerCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * Only the first call's database is kept; later arguments are ignored.
     */
    public static MyRetailerCache getInstance(AppDatabase database){
        if (instance==null) {
            synchronized (MyRetailerCache.class){
                if (instance==null) {
                    instance = new MyRetailerCache(database);
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void clearRetailers(){
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(MyRetailerCache::deleteRetailers);
    }

    @SuppressLint("CheckResult")
    public void saveRetailers(List<MyRetailerListDto> retailers) {
        Observable.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe(d-> insertRetailers(retailers, d));
    }

    // Top-rank markets with the number of customers in each
    public LiveData<List<RowData>> getMarketSummaries() {
        // The subquery keeps only markets whose rank equals the highest rank. The LEFT JOIN keeps
        // markets with no linked customers, and COUNT(cm.customerId) gives them 0. With ranks 1, 2
        // and 2, both rank-2 markets come back, for example with 3 and 0 customers. An empty
        // markets table makes MAX(rank) NULL, which matches nothing, so no rows are returned.
        SimpleSQLiteQuery supportSQLiteQuery = new SimpleSQLiteQuery(
                "SELECT m.id AS marketId, m.code as marketCode, m.name as marketName " +
                        ", m.solnoToName as solnoToName, COUNT(cm.customerId) AS customerCount " +
                        "FROM markets m " +
                        " LEFT JOIN customer_markets cm ON m.id = cm.marketId " +
                        "WHERE m.rank = (SELECT MAX(rank) FROM markets) " +
                        "GROUP BY m.id " );
                        // The query is built on each call and runs through observeByQuery, so
                        // every call yields a separate LiveData.
                        return database.getZaltaRoDao().observeByQuery(supportSQLiteQuery);
    }

}
