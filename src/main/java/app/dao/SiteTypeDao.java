/*
 * Implements the site type contract over the site_types table using Room. The constructor prepares
 * an INSERT OR REPLACE adapter and a shared DELETE statement once. insertAll and deleteAll commit
 * separately, while replaceAll runs both inside one outer transaction. observeAll delivers the
 * whole table as LiveData, which Room recomputes after any change to site_types, turning each row
 * into a Binding with convertCursorRow.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.Binding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SiteTypeDao extends SiteTypeBaseDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Binding> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public SiteTypeDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Binding>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `site_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Binding item) {
                // Positional binding: sourceId to __id, targetId to id and key to name; nulls are
                // bound as SQL NULL.
                if (item.getSourceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getSourceId());
                }
                if (item.getTargetId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, item.getTargetId());
                }
                if (item.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getKey());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_types";
            }
        };
    }

    /**
     * reads the current cursor row, skipping columns missing from the result
     */
    private Binding convertCursorRow(Cursor cursor) {
        // Reads back what bind wrote: __id fills sourceId, id fills targetId and name fills key.
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        Binding item = new Binding();
        if (localIdIndex != -1) {
            // isNull is checked first so a NULL id stays null instead of becoming a number from
            // getLong.
            item.setSourceId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            item.setTargetId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (nameIndex != -1) {
            item.setKey(cursor.getString(nameIndex));
        }
        return item;
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release happens in finally, so the shared statement is returned even if
            // executeUpdateDelete throws.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void replaceAll(List<Binding> items) {
        // Wrapping the inherited delete-then-insert in one transaction means readers never see an
        // emptied table, and a failed insert restores the old rows.
        database.beginTransaction();
        try {
            super.replaceAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Binding>> observeAll() {
        // Pooled query with no parameters, kept for the lifetime of the callable and reused on
        // each recompute.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM site_types", 0);
        // The false flag means the single-table read runs without a wrapping transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"site_types"}, false, new Callable<List<Binding>>() {
            @Override
            public List<Binding> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<Binding> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(convertCursorRow(cursor));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // The query goes back to the pool only when the callable is garbage collected.
                query.release();
            }
        });
    }

    @Override
    public void insertAll(List<Binding> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list is written in one transaction, so a failure part way leaves none of its
            // rows.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
