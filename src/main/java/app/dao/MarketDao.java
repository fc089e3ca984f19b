/*
 * Caches market records, with their level and parent link, in a flat market table, and rebuilds
 * MarketDTO objects from it. insertMarkets flattens each DTO into one row and keeps only its first
 * parent. search reads rows back, optionally filtered by rank and parent id. Each result gets a
 * SolnoToDTO and a parent MarketDTO that carries only an id. clear empties the table through
 * BaseDao.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;

import java.util.ArrayList;
import java.util.List;

import app.db.BaseDao;

public class MarketDao extends BaseDao {
    public MarketDao(Context context) {
        super(context);
    }

    public void clear() {
        super.deleteAll("market");
    }

    public List<MarketDTO> search(SearchCriteriaDTO searchCriteria) {
        List<MarketDTO> list = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        try {
            String tableName = "market";
            String[] columns = null;
            String selection = "";
            List<String> selectionArgList = new ArrayList<>();
            String groupBy = null;
            String having = null;
            String orderBy = null;
            // A null criteria, or one with neither field set, leaves the selection as an empty
            // string with no arguments, which the query treats as no filter.
            if (searchCriteria != null) {
                if (searchCriteria.getRank() != null) {
                    selection = andEquals(selection, "rank");
                    // Each argument is added right after its column joins the selection, so the
                    // arguments stay in column order: rank first, then parent_market_id.
                    selectionArgList.add(integerToString(searchCriteria.getRank()));
                }
                if (searchCriteria.getParentMarketId() != null) {
                    selection = andEquals(selection, "parent_market_id");
                    selectionArgList.add(longToString(searchCriteria.getParentMarketId()));
                }
            }
            String[] selectionArg = new String[selectionArgList.size()];
            selectionArg = selectionArgList.toArray(selectionArg);
            cursor = database.query(tableName, columns, selection, selectionArg, groupBy, having, orderBy);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            while (cursor.moveToNext()) {
                MarketDTO market = new MarketDTO();
                market.setId(getLong("id"));
                market.setMarketName(getString("name"));
                market.setMarketCode(getString("code"));
                market.setMarketRank(getInteger("rank"));

                // Level id and name are both read from the market row itself; no join is made.
                SolnoToDTO level = new SolnoToDTO();
                level.setId(getLong("market_level_id"));
                level.setSolnoToName(getString("market_level_name"));
                market.setSolnoTo(level);

                // The parent is a stub holding only parent_market_id; its other fields stay unset.
                MarketDTO parent = new MarketDTO();
                parent.setId(getLong("parent_market_id"));
                market.setParent(parent);
                list.add(market);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return list;
    }

    public long insertMarkets(List<MarketDTO> marketList) {
        // A null or empty list returns 0 without opening the database.
        if (marketList == null || marketList.size() == 0) return 0;
        long count = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            String table = "market";
            for (MarketDTO market : marketList) {
                if (market == null) continue;
                ContentValues values = new ContentValues();
                // The DTO's id is written into the id column explicitly rather than left for the
                // database to assign.
                values.put("id", market.getId());
                values.put("name", market.getMarketName());
                values.put("code", market.getMarketCode());
                values.put("rank", market.getMarketRank());
                SolnoToDTO level = market.getSolnoTo();
                // Without a level, both level columns are left out of the row.
                if (level != null) {
                    values.put("market_level_id", level.getId());
                    values.put("market_level_name", level.getSolnoToName());
                }
                List<MarketDTO> parentMarketList = market.getParentMarketList();
                // Only the first parent in the list is stored; the others are dropped.
                if (parentMarketList != null && parentMarketList.size() > 0) {
                    MarketDTO parent = parentMarketList.get(0);
                    if (parent != null) {
                        values.put("parent_market_id", parent.getId());
                    }
                }
                // count holds the row id returned by the latest insert. The method therefore
                // returns the id of the last row written, or -1 if that insert failed, rather than
                // a tally.
                count = database.insert(table, null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return count;
    }

}
