/*
 * Implements ProductTypeDao over a Room database for the product_types table. Writes go through a
 * prepared insertion adapter and a shared delete statement, each run inside a transaction, and
 * replaceAll nests both writes inside one outer transaction. Both reads return LiveData that
 * Room's invalidation tracker re-runs whenever product_types changes, and readItem maps each
 * cursor row to a ParentLabelRecord by column name.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import app.model2.ParentLabelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductTypeDaoImpl extends ProductTypeDao {
    // Every statement and transaction in this class runs against this one database.
    private final RoomDatabase database;

    // Uses INSERT OR REPLACE, so a record whose key already exists overwrites the stored row
    // instead of failing.
    private final EntityInsertionAdapter<ParentLabelRecord> insertionAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    public ProductTypeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ParentLabelRecord>(__db) {
            @Override
            public String createQuery() {
                // The column mapping is fixed here: __id takes the parent id, id the owner id and
                // name the label, bound as parameters 1, 2 and 3 below; readItem reads the same
                // columns back.
                return "INSERT OR REPLACE INTO `product_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ParentLabelRecord entity) {
                // Each nullable field is checked before binding, so a null never reaches bindLong or bindString.
                if (entity.getParentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getParentId());
                }
                if (entity.getOwnerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getOwnerId());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLabel());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_types";
            }
        };
    }

    @Override
    public void insert(final List<ParentLabelRecord> list) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All records commit together; if one insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the whole list back.
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The compiled DELETE is borrowed from the shared statement and handed back in finally,
        // after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public void replaceAll(final List<ParentLabelRecord> list) {
        // The whole delete-then-insert sequence runs inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. deleteAll and
        // insert each also open their own bracket inside it. endTransaction() sits in finally, so it runs even
        // if either step throws.
        this.database.beginTransaction();
        try {
            // If either step fails, the outer transaction is never marked successful, so the
            // delete is rolled back too and the old rows remain; other readers never see the table
            // emptied between the two steps.
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<ParentLabelRecord>> getAll() {
        final String _sql = "SELECT * FROM product_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only product_types and re-runs the Callable each time that table is
        // invalidated; false means the query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"product_types"}, false, new Callable<List<ParentLabelRecord>>() {
            @Override
            public List<ParentLabelRecord> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount sizes the list up front to the number of rows returned.
                    final List<ParentLabelRecord> _result = new ArrayList<ParentLabelRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ParentLabelRecord _item;
                        _item = readItem(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this Callable is finalized, since every
                // re-run reuses the same _statement.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ParentLabelRecord>> getAllAsync() {
        // Same query and row mapping as getAll, returning an equally observable LiveData.
        final String _sql = "SELECT * FROM product_types";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"product_types"}, false, new Callable<List<ParentLabelRecord>>() {
            @Override
            public List<ParentLabelRecord> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<ParentLabelRecord> _result = new ArrayList<ParentLabelRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ParentLabelRecord _item;
                        _item = readItem(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private ParentLabelRecord readItem(final Cursor cursor) {
        // getColumnIndex returns -1 for a column missing from the result, and the matching field
        // is then left as the new record has it.
        final int _cursorIndexOfParentId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfOwnerId = cursor.getColumnIndex("id");
        final int _cursorIndexOfLabel = cursor.getColumnIndex("name");
        final ParentLabelRecord _item = new ParentLabelRecord();
        if (_cursorIndexOfParentId != -1) {
            final Long _tmpParentId;
            // isNull is checked first so a NULL column becomes a null Long instead of whatever
            // getLong gives for NULL.
            if (cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
            } else {
                _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
            }
            _item.setParentId(_tmpParentId);
        }
        if (_cursorIndexOfOwnerId != -1) {
            final Long _tmpOwnerId;
            if (cursor.isNull(_cursorIndexOfOwnerId)) {
                _tmpOwnerId = null;
            } else {
                _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
            }
            _item.setOwnerId(_tmpOwnerId);
        }
        if (_cursorIndexOfLabel != -1) {
            final String _tmpLabel;
            _tmpLabel = cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
        }
        return _item;
    }
}
