/*
 * Declares the insert, delete and query operations on the markets table, which MarketDaoImpl
 * implements; the LiveData methods rerun when watched tables change, while the List methods query
 * once and block the calling thread.
 */
package app.market.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.LinkedGroupRecord;

public abstract class MarketDao {

    public abstract void insertAll(List<LinkedGroupRecord> markets);

    public abstract LiveData<List<LinkedGroupRecord>> getAllMarkets();

    public abstract void deleteAll();

    public abstract LiveData<List<LinkedGroupRecord>> getMarketsAtMaxRank();

    public abstract LiveData<String> getSolnoToNameBySite(Long siteId);

    public abstract List<LinkedGroupRecord> getMarketsByRank(int marketRank);

    public abstract List<LinkedGroupRecord> getMarketsByRankAndParent(int marketRank, Long parentId);

    public abstract LiveData<List<LinkedGroupRecord>> getMarketsByRankAndParentLive(Integer marketRank, Long parentId);

}
