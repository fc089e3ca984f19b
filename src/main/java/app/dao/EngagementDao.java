package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;
import app.visit2.VisitFormData;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the engagement table, which holds visit form data as JSON with its visit_for value and
 * start time.
 */
public class EngagementDao extends BaseDao {
    public EngagementDao(Context context) {
        super(context);
    }


    private ContentValues toContentValues(VisitFormData item) {
        if (item == null) {return null;}
        ContentValues values = new ContentValues();
        values.put("id", item.getVisitId());
        values.put("json", item.getNote());
        values.put("visit_for", item.getStatus());
        values.put("visit_start_time", item.getEngagementId());
        return values;
    }

    /***
     * Delete an Engagement record from table by id
     * @param id id of the record to be deleted.
     */
    public void deleteById(Long id) {
        super.deleteById("engagement",id);
    }

    /***
     * Delete all Engagement records from table
     */
    public void deleteAll() {
        super.deleteAll("engagement");
    }

    /***
     * Read row of Engagement Table on current cursor
     * @return Engagement as Result
     */
    public VisitFormData readRow() {
        // Reads whatever row the shared cursor field is on, so the caller must position it first.
        // With no cursor the item stays empty.
        VisitFormData item = new VisitFormData();
        if (cursor != null) {
            item.setVisitId(getLong("id"));
            item.setNote(getString("json"));
            item.setStatus(getString("visit_for"));
            item.setEngagementId(getLong("visit_start_time"));
        }
        return item;
    }

    /***
     * Get all Engagement records from table
     * @return List of Engagement
     */
    public List<VisitFormData> getAll() {
        List<VisitFormData> result = new ArrayList<>();
        // READ
        SQLiteDatabase database = openDatabase();
        // An exception from query is thrown before the try and reaches the caller.
        cursor = database.query(
                "engagement",  // The table to query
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
            // A failure part way through returns the rows read so far, with nothing rethrown.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed on every call.
            database.close();
        }
        return result;
    }

    /***
     * Get all Engagement records from table by Visit For
     * @return List of Engagement
     */
    public List<VisitFormData> getByVisitFor(String visitFor) {
        List<VisitFormData> result = new ArrayList<>();
        // READ
        SQLiteDatabase database = openDatabase();
        cursor = database.query(
                "engagement",  // The table to query
                null,  // The array of columns to return (pass null to get all)
                "visit_for=?",  // The columns for the WHERE clause
                new String[]{"" + visitFor},  // The values for the WHERE clause
                null,  // don't group the rows
                null,  // don't filter by row groups
                null  // The sort order
        );
        try {
            while (cursor.moveToNext()) {
                result.add(readRow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closed after each lookup, like getAll.
            database.close();
        }
        return result;
    }

    /***
     * Insert an Engagement record to table
     * @param item Engagement to be inserted
     */
    public long insert(VisitFormData item) {
        // A null item returns 0 without opening the database.
        if (item == null) {return 0;}
        // WRITE
        SQLiteDatabase database = openDatabase();
        // Stays 0 if values are null or an exception is thrown. SQLiteDatabase.insert gives -1 on
        // failure. Callers should treat 0 and -1 as no row written.
        long newRowId = 0;
        try {
            // Start Transaction
            database.beginTransaction();
            ContentValues values = toContentValues(item);
            if (values != null) {
                newRowId = database.insert("engagement", null, values);
            }
            // Commit Inserts
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            // Failures are printed and 0 is returned, not rethrown.
            e.printStackTrace();
        } finally {
            // CLOSE
            database.close();
        }
        return newRowId;
    }


}
