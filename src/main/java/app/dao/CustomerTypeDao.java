/*
 * Implements the customer type contract over the customer_types table using Room. The constructor
 * builds a prepared INSERT OR REPLACE adapter and a shared DELETE statement once. insertAll and
 * deleteAll each run in their own transaction, and replaceAll wraps both in an outer one.
 * observeAll exposes the whole table as LiveData that Room reruns whenever customer_types changes,
 * converting each row with convertCursorRow.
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

import app.model2.OwnedLabelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomerTypeDao extends CustomerTypeBaseDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OwnedLabelRecord> insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public CustomerTypeDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<OwnedLabelRecord>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `customer_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OwnedLabelRecord item) {
                // Bound by position: parentId to __id, ownerId to id and label to name; nulls are
                // bound as SQL NULL.
                if (item.getParentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getParentId());
                }
                if (item.getOwnerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, item.getOwnerId());
                }
                if (item.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getLabel());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM customer_types";
            }
        };
    }

    /**
     * reads the current cursor row, skipping columns missing from the result
     */
    private OwnedLabelRecord convertCursorRow(Cursor cursor) {
        // The mapping reverses bind: __id fills parentId, id fills ownerId and name fills label.
        int localIdIndex = cursor.getColumnIndex("__id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        OwnedLabelRecord item = new OwnedLabelRecord();
        if (localIdIndex != -1) {
            // isNull is checked first so a NULL column yields a null field instead of a number
            // from getLong.
            item.setParentId(cursor.isNull(localIdIndex) ? null : Long.valueOf(cursor.getLong(localIdIndex)));
        }
        if (idIndex != -1) {
            item.setOwnerId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
        }
        if (nameIndex != -1) {
            item.setLabel(cursor.getString(nameIndex));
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
            // Released in finally so the shared statement is returned even if the delete throws.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public void replaceAll(List<OwnedLabelRecord> items) {
        // The outer transaction makes deleteAll and insertAll, which each open their own nested
        // transaction, commit together. If the insert throws, the delete is rolled back too and
        // the old rows remain.
        database.beginTransaction();
        try {
            super.replaceAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<OwnedLabelRecord>> observeAll() {
        // Taken from Room's query pool with no arguments; it is reused by every recompute for as
        // long as the callable lives.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customer_types", 0);
        // The false flag means this single-table SELECT runs without a wrapping transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"customer_types"}, false, new Callable<List<OwnedLabelRecord>>() {
            @Override
            public List<OwnedLabelRecord> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<OwnedLabelRecord> list;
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
                // Returns the pooled query when the callable is garbage collected, not when
                // observers detach, because every recompute reuses it.
                query.release();
            }
        });
    }

    @Override
    public void insertAll(List<OwnedLabelRecord> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction for the whole list: all rows or none are written.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
