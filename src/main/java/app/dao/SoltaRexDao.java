package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.microservice.SoltaRexDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes take the microservice SoltaRexDto, while reads build SoltaRexDTO. Both map
 * the same id and name columns.
 */
public class SoltaRexDao extends BaseDao {
    public SoltaRexDao(Context context) {
        super(context);
    }


    private ContentValues toContentValues(SoltaRexDto item) {
        if (item == null) {return null;}
        ContentValues values = new ContentValues();
        values.put("id", Long.valueOf(item.getId()));
        values.put("name", item.getName());
        return values;
    }

    /**
     * Reads the current position of the shared cursor field. With no cursor it returns an empty
     * item.
     */
    private SoltaRexDTO readRow() {
        SoltaRexDTO item = new SoltaRexDTO();
        if (cursor != null) {
            item.setId(getLong("id"));
            item.setName(getString("name"));
        }
        return item;
    }

    /***
     * Delete all SoltaRex records from table
     */
    public void deleteAll() {
        super.deleteAll("distributor_type");
    }

    /***
     * Get all SoltaRex records from table
     * @return List of SoltaRex
     */
    public List<SoltaRexDTO> getAll() {
        List<SoltaRexDTO> result = new ArrayList<>();
        // READ
        SQLiteDatabase database = openDatabase();
        // An exception from query itself is thrown before the try, so it reaches the caller and is
        // not printed.
        cursor = database.query(
                "distributor_type",  // The table to query
                null,  // The array of columns to return (pass null to get all)
                null,  // The columns for the WHERE clause
                null,  // The values for the WHERE clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                null  // The sort order
        );
        try {
            while (cursor.moveToNext()) {
                result.add(readRow());
            }
        } catch (Exception e) {
            // A failure part way through returns the rows read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every call, so each call opens it afresh.
            database.close();
        }
        return result;
    }

    /***
     * Insert all List of SoltaRex to table
     * @param items List of SoltaRex
     */
    public void insertAll(List<SoltaRexDto> items) {
        // Null or empty input returns before the database is opened.
        if (items == null || items.size() == 0) {return;}
        // WRITE
        SQLiteDatabase database = openDatabase();
        try {
            // Start Transaction
            database.beginTransaction();
            for (SoltaRexDto item : items) {
                // Null entries are skipped, so the rest of the list is still written.
                if (item == null) {continue;}
                // insert(table, nullColumn, value)
                database.insert("distributor_type", null, toContentValues(item));
            }
            // Commit Inserts
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // CLOSE
            try {
                // Closing is guarded separately so a failure here is printed, not thrown.
                if (database.inTransaction()) {database.endTransaction();}
                database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
