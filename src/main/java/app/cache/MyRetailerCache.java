package app.cache;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import app.mapper.MyRetailerMapper;
import app.model.RowData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;

import eb.a_2;

import java.util.List;

import pa.d_2;

/**
 * One instance per process. It keeps the database from the first getInstance call, and later
 * arguments are ignored.
 */
public class MyRetailerCache {
    private final AppDatabase database;
    private static MyRetailerCache instance;

    private static void deleteRetailers(AppDatabase database) {
        database.myRetailerDao().deleteAll();
    }

    private static void insertRetailers(List<MyRetailerListDto> retailers,
                                        AppDatabase database) {
        database.myRetailerDao().insertAll(MyRetailerMapper.toRetailerMarketList(retailers));
    }

    private MyRetailerCache(AppDatabase database) {
        this.database = database;
    }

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

    /**
     * Deletes every retailer row. The method reference fits because deleteRetailers takes just the
     * database.
     */
    @SuppressLint("CheckResult")
    public void clearRetailers(){
        d_2.c(database)
                .j(a_2.a())
                .f(MyRetailerCache::deleteRetailers);
    }

    /**
     * Does not clear old rows. Call clearRetailers separately when a full replace is wanted.
     */
    @SuppressLint("CheckResult")
    public void saveRetailers(List<MyRetailerListDto> retailers) {
        d_2.c(database)
                .j(a_2.a())
                .f(d-> insertRetailers(retailers, d));
    }

    // Top-rank markets with the number of customers in each
    public LiveData<List<RowData>> getMarketSummaries() {
        // LEFT JOIN keeps top-rank markets that have no customers, and they get customerCount 0
        // because COUNT skips a null customerId. If markets is empty, MAX(rank) is NULL, so no
        // rows match.
        n0.a_2 supportSQLiteQuery = new n0.a_2(
                "SELECT m.id AS marketId, m.code as marketCode, m.name as marketName " +
                        ", m.solnoToName as solnoToName, COUNT(cm.customerId) AS customerCount " +
                        "FROM markets m " +
                        " LEFT JOIN customer_markets cm ON m.id = cm.marketId " +
                        "WHERE m.rank = (SELECT MAX(rank) FROM markets) " +
                        "GROUP BY m.id " );
                        return database.myRetailerDao().getMarketSummaries(supportSQLiteQuery);
    }

}
