package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.SolnoToDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Db operations for Market levels
 *
 */
public class SolnoToDao extends BaseDao {
    public SolnoToDao(Context context) {
        super(context);
    }

    /***
     * converts a {@link SolnoToDTO} object to {@link ContentValues}
     *
     * @param obj
     * @return {@link ContentValues}
     */
    private ContentValues toContentValues(SolnoToDTO obj) {
        // A null DTO yields null, and insertAll then skips that element.
        if (obj == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", obj.getId());
        contentValues.put("name", obj.getSolnoToName());
        contentValues.put("rank", obj.getRank());
        return contentValues;
    }

    /**
     * converts the result from db using {@link android.database.Cursor} to a
     * {@link SolnoToDTO} object
     *
     * @return {@link SolnoToDTO}
     */
    private SolnoToDTO toDto() {
        SolnoToDTO obj = new SolnoToDTO();
        // Reads the current row of the inherited cursor field, so the caller must already have
        // moved it to a row. With no cursor, an empty DTO with unset fields is returned.
        if (cursor != null) {
            obj.setId(getLong("id"));
            obj.setSolnoToName(getString("name"));
            obj.setRank(getInteger("rank"));
        }

        return obj;
    }

    /**
     * saves all the {@link SolnoToDTO} into the db and returns the row id of
     * the last insertion
     *
     * @param objList
     * @return inserted
     */
    public long insertAll(List<SolnoToDTO> objList) {
        // Holds the row id of the last insert only, not a count. It stays 0 for a null or empty
        // list, and is -1 if the last insert failed.
        long inserted = 0;
        if (objList == null || objList.size() == 0) return inserted;

        SQLiteDatabase database = openDatabase();
        try {
            // All inserts commit together. Without setTransactionSuccessful before endTransaction,
            // every row is rolled back.
            database.beginTransaction();

            for (SolnoToDTO obj : objList) {
                // Null elements are skipped and do not end the batch.
                if (obj == null) continue;
                ContentValues contentValues = toContentValues(obj);
                if (contentValues != null) {
                    inserted = database.insert("market_level", null, contentValues);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

        return inserted;
    }

    /**
     * delete all {@link SolnoToDTO} from the db
     */
    public void clearAll() {
        super.deleteAll("market_level");
    }

    /**
     * gets the highest market level
     * @return {@link SolnoToDTO}
     */
    public SolnoToDTO getHighest() {
        SolnoToDTO obj = null;

        SQLiteDatabase database = openDatabase();

        // LIMIT 1 means the loop runs at most once. The result is null when the table is empty.
        String query = "SELECT * FROM market_level ORDER BY rank DESC LIMIT 1";
        // Assigned to the shared cursor field because toDto reads from it.
        cursor = database.rawQuery(query, null);

        try {

            while (cursor.moveToNext()) {
                obj = toDto();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
        }

        return obj;

    }

    /**
     * gets all {@link SolnoToDTO} from the db ordered by name
     *
     * @return
     */
    public List<SolnoToDTO> getAll() {
        List<SolnoToDTO> list = new ArrayList<SolnoToDTO>();

        SQLiteDatabase database = openDatabase();

        // Null columns select every column. Rows are sorted by name, not rank.
        cursor = database.query("market_level", null, null, null, null, null,
                "name ASC");

        try {

            while (cursor.moveToNext()) {
                SolnoToDTO obj = toDto();
                list.add(obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
        }

        return list;

    }

    // HELP: To get market level list between two ranks
    public List<SolnoToDTO> getByRankRange(int minRank, int maxRank) {

        List<SolnoToDTO> list = new ArrayList<SolnoToDTO>();
        SQLiteDatabase database = openDatabase();

        // BETWEEN includes both ends, so ranks 2..4 returns 2, 3 and 4. If minRank > maxRank, the
        // list is empty.
        String query = "SELECT * FROM market_level"
                + " WHERE rank BETWEEN ? AND ? "
                + "ORDER BY rank ASC";

        cursor = database.rawQuery(query,
                new String[]{String.valueOf(minRank), String.valueOf(maxRank)});

        try {
            while (cursor.moveToNext()) {
                list.add(toDto());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return list;
    }

    /**
     * Method to get market level of associated rank
     *
     * @param rank
     * @return
     */
    public SolnoToDTO getByRank(int rank) {
        SolnoToDTO obj = null;

        SQLiteDatabase database = openDatabase();

        // If several rows share the rank, the loop keeps the last one. Null is returned when none
        // match.
        cursor = database.rawQuery("SELECT * FROM market_level"
                + " WHERE rank=" + rank, null);

        try {

            while (cursor.moveToNext()) {
                obj = toDto();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return obj;
    }

    /**
     * Gets the market level with the given id, or null when there is none.
     *
     * @param id market level id
     * @return
     */
    public SolnoToDTO findById(Long id) {
        if (id == null) return null;
        SolnoToDTO obj = null;
        SQLiteDatabase database = openDatabase();
        cursor = database.rawQuery("SELECT * FROM market_level WHERE id = ?",
                new String[]{String.valueOf(id)});
        try {
            while (cursor.moveToNext()) {
                obj = toDto();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return obj;
    }

    /**
     * Get list of Market levels ranked at or above the rank of the given market level
     *
     * @param solnoTo
     * @return
     */
    public List<SolnoToDTO> getFromRank(SolnoToDTO solnoTo) {
        List<SolnoToDTO> list = new ArrayList<>();
        if(solnoTo == null) return list;

        Integer rank = solnoTo.getRank();
        // A null rank returns an empty list without querying.
        if(rank ==  null) return list;

        SQLiteDatabase database = openDatabase();

        // The lower bound is inclusive, so the given level itself is in the result.
        cursor = database.rawQuery("SELECT  *  FROM market_level"
                + " WHERE rank >= " + rank
                + " order by rank asc", null);

        try {

            while (cursor.moveToNext()) {
                list.add(toDto());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return list;
    }

    /**
     * method to get list of market levels ranked above the lowest positive rank
     * and up to a particular rank
     *
     * @param solnoToRank
     * @return
     */
    public List<SolnoToDTO> getBelowRank(Integer solnoToRank) {

        List<SolnoToDTO> list = new ArrayList<SolnoToDTO>();

        if (solnoToRank == null)
            return list;

        SQLiteDatabase database = openDatabase();

        // The subquery finds the smallest positive rank, and rows must be strictly above it and at
        // most the given rank. For ranks 0,1,2,3,4 and input 3, the result is 2 and 3. If no
        // positive rank exists, the subquery is NULL and nothing matches.
        cursor = database.rawQuery("SELECT * FROM market_level WHERE" +
                        " (SELECT MIN(rank) FROM market_level" +
                        " WHERE rank > 0) < rank" +
                        " AND rank <= ? ORDER BY rank ASC",
                new String[]{String.valueOf(solnoToRank)});


        try {

            while (cursor.moveToNext()) {
                list.add(toDto());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }

        return list;
    }

    /**
     * gets the next market level based on the current market level id
     *
     * @param solnoToId
     * @return
     */

    public SolnoToDTO getNextByRank(Long solnoToId) {
        if (solnoToId == null) return null;

        SolnoToDTO obj = null;

        SQLiteDatabase database = openDatabase();

        // Matches exactly rank + 1, so a gap in ranks gives null. An unknown id makes the subquery
        // NULL, and the result is also null.
        cursor = database.rawQuery("SELECT  *  FROM market_level"
                + " WHERE rank = (  SELECT " +
                "rank FROM market_level" +
                " WHERE id = " + solnoToId +
                " ) + 1", null);
        try {
            while (cursor.moveToNext()) {
                obj = toDto();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            database.close();
        }
        return obj;
    }

}
