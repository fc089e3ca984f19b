/*
 * Base for data-access classes: it opens the shared writable database, deletes rows by id, by id
 * list or in full, and reads typed values from the protected cursor field by column name. Besides
 * this, it builds the comma-joined value lists that getLongList parses back, the LIKE patterns
 * that match their items, and WHERE fragments joined with AND.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

public class BaseDao {
    private Context context;
    /**
     * Row source for every getX reader; it must be assigned and positioned on a row before any of
     * them is called.
     */
    protected Cursor cursor;

    protected BaseDao(Context context) {
        this.context = context;
    }

    /**
     * Returns null for SQL NULL, whereas getInteger and getDouble return the cursor's value with
     * no null check.
     */
    protected Long getLong(String key) {
        int index = cursor.getColumnIndex(key);
        if (cursor.isNull(index)) {
            return null;
        }
        return cursor.getLong(index);
    }

    protected void deleteById(String table, Long id) {
        if (id == null) return;
        // Each delete opens its own handle and closes it in finally; that close pairs with the
        // acquireReference in openDatabase.
        SQLiteDatabase database = this.openDatabase();
        try {
            // The id is bound as a string argument; a null id returned earlier, so no database was
            // opened.
            database.delete(table, "id=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    protected void deleteAll(String table) {
        SQLiteDatabase database = this.openDatabase();
        try {
            // Removes every row but keeps the table; the table name is concatenated into the SQL.
            database.execSQL("DELETE FROM " + table);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    protected void deleteByIds(String table, List<Long> ids) {
        // No database is opened for a null or empty list.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        SQLiteDatabase database = this.openDatabase();
        try {
            StringBuilder placeholders = new StringBuilder();
            // One "?" per id, separated by ", ": three ids give "?, ?, ?".
            for (int i = 0; i < ids.size(); i++) {
                placeholders.append("?");
                if (i < ids.size() - 1) {
                    placeholders.append(", ");
                }
            }
            String whereClause = "id IN (" + placeholders.toString() + ")";
            String[] whereArgs = new String[ids.size()];
            // Values are bound as arguments in list order, matching the placeholders one to one.
            for (int i = 0; i < ids.size(); i++) {
                whereArgs[i] = String.valueOf(ids.get(i));
            }
            database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    protected Double getDouble(String key) {
        int index = cursor.getColumnIndex(key);
        return cursor.getDouble(index);
    }

    protected List<Long> getLongList(String key) {
        // Parses a comma-separated column: SQL NULL gives an empty list, items for which hasText
        // fails are skipped, and an item that fails to parse is logged and dropped, so the other
        // items are still returned.
        String ids = this.getString(key);
        if (ids == null) {
            return new ArrayList<>();
        }
        String[] splits = ids.split(",");
        List<Long> list = new ArrayList<>();
        for (String s : splits) {
            try {
                if (AppUtils.hasText(s)) {
                    Long aLong = Long.valueOf(AppUtils.normalizeText(s));
                    list.add(aLong);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    protected String[] splitCsv(String key) {
        String s = this.getString(key);
        return s.split(",");
    }

    protected boolean getBoolean(String key) {
        int index = cursor.getColumnIndex(key);
        int i = cursor.getInt(index);
        // Only a stored 1 reads as true; 0, 2 or any other value reads as false.
        return i == 1;
    }

    @Deprecated
    protected boolean getBooleanFromCursor(Cursor cursor, String key) {
        int index = cursor.getColumnIndex(key);
        int i = cursor.getInt(index);
        return i == 1;
    }

    protected String getString(String key) {
        int index = cursor.getColumnIndex(key);
        return cursor.getString(index);
    }

    protected Integer getInteger(String key) {
        int index = cursor.getColumnIndex(key);
        return cursor.getInt(index);
    }

    protected SQLiteDatabase openDatabase() {
        // The extra reference lets each caller close the returned database without closing the
        // helper's shared connection for other callers.
        SQLiteDatabase db = AppSqliteDatabase.getInstance(context).getWritableDatabase();
        db.acquireReference();
        return db;
    }

    /**
     * Skips null items and joins the rest with ", ": [1, null, 3] gives "1, 3"; a list that
     * isNotEmpty rejects gives "".
     */
    protected <T> String joinValues(List<T> values) {
        StringBuilder builder = new StringBuilder();
        if (AppUtils.isNotEmpty(values)) {
            for (T value : values) {
                if (value != null) {
                    if (builder.length() > 0)
                        builder.append(", ");
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The LIKE pattern that finds value as a whole item of a list written by joinValues, when the
     * column is matched as (', ' || column || ','): 3 gives "%, 3,%", which "13, 1" does not match.
     */
    protected String joinedItemPattern(Object value) {
        return "%, " + value + ",%";
    }

    /**
     * Null gives "", any other value gives its decimal text, so the result can be bound directly
     * as a query argument.
     */
    protected String integerToString(Integer integer) {
        String str = "";
        if (integer == null)
            return str;
        try {
            str = String.valueOf(integer);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return str;
    }

    protected String longToString(Long longVal) {
        String str = "";
        if (longVal == null)
            return str;
        try {
            str = String.valueOf(longVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return str;
    }

    protected String andEquals(String where, String column){
        // " AND " is added unless isBlankText(where) holds, so "a=?" with column "b" gives "a=? AND
        // b=?".
        if(!AppUtils.isBlankText(where)){
            where = where + " AND ";
        }
        where = where + column + "=?";
        // One more "?" is appended, so the caller must add that column's argument after the
        // arguments for the columns already in where.
        return where;
    }
}
