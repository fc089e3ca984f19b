/*
 * Stores and looks up url-to-path pairs in the file_mapping table, using the database that
 * BaseDao's openDatabase returns. Each method opens the database, runs one query or one insert,
 * and closes it before it returns.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;
import app.util2.AppUtils;

public class FileMappingDao extends BaseDao {

    public FileMappingDao(Context context) {
        super(context);
    }

    public String findPathByUrl(String url) {
        String path = null;
        // A blank url returns null without opening the database. A url with no matching row also
        // returns null.
        if (AppUtils.isBlankText(url)) return path;
        SQLiteDatabase database = openDatabase();
        String where = "url=?";
        String[] whereArg = {"" + url};
        String table = "file_mapping";
        cursor = database.query(table, null, where, whereArg, null, null, null);
        try {
            // If several rows share the url, each one overwrites path, so the last row the cursor
            // returns wins.
            while (cursor.moveToNext()) {
                path = getString("path");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return path;
    }

    public long saveMapping(String url, String path) {
        long id = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            String table = "file_mapping";
            ContentValues values = buildMappingValues(url, path);
            // insert returns the new row id, or -1 if SQLite rejects the row. id stays 0 if an
            // exception is thrown before the insert runs.
            if (values != null) id = database.insert(table, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return id;
    }

    private ContentValues buildMappingValues(String url, String path) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("path", path);
        return values;
    }
}
