/*
 * Implements ValmeFenDao with Room, writing NamedToggleRecord rows to primary_order_type through
 * an INSERT OR REPLACE adapter and a shared DELETE statement. Rows are read back through a
 * LiveData query that the invalidation tracker reruns when the table changes. Owner id, parent id,
 * name and the enabled flag map to the __id, id, name and active columns. Every write runs in a
 * Room transaction, and replaceAll opens an outer one that the inner transactions join.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.NamedToggleRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

    /**
     * Room implementation of ValmeFenDao over the primary_order_type table.
     */
    public final class ValmeFenDaoImpl extends ValmeFenDao {
      private final RoomDatabase database;

      private final EntityInsertionAdapter<NamedToggleRecord> insertionAdapter;

      private final SharedSQLiteStatement deleteAllStatement;

      public ValmeFenDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NamedToggleRecord>(database) {
          @Override
          @NonNull
          public String createQuery() {
            // INSERT OR REPLACE makes a row that conflicts with an existing key replace it instead
            // of failing.
            return "INSERT OR REPLACE INTO `primary_order_type` (`__id`,`id`,`name`,`active`) VALUES (?,?,?,?)";
          }

          @Override
          public void bind(@NonNull final SupportSQLiteStatement statement,
              @NonNull final NamedToggleRecord entity) {
            // Placeholders are 1-based and follow the column order in createQuery: 1 __id, 2 id, 3
            // name, 4 active. A null value binds SQL NULL.
            if (entity.getOwnerId() == null) {
              statement.bindNull(1);
            } else {
              statement.bindLong(1, entity.getOwnerId());
            }
            if (entity.getParentId() == null) {
              statement.bindNull(2);
            } else {
              statement.bindLong(2, entity.getParentId());
            }
            if (entity.getName() == null) {
              statement.bindNull(3);
            } else {
              statement.bindString(3, entity.getName());
            }
            // The Boolean flag becomes 1 or 0, or NULL when unset; for example, enabled false
            // binds 0 to active.
            final Integer _tmp;
            if (entity.getEnabled() == null) {
              _tmp = null;
            } else {
              _tmp = entity.getEnabled() ? 1 : 0;
            }
            if (_tmp == null) {
              statement.bindNull(4);
            } else {
              statement.bindLong(4, _tmp);
            }
          }
        };
        // The DELETE is compiled once; acquire hands out the shared statement when it is free, and
        // release returns it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
          @Override
          @NonNull
          public String createQuery() {
            final String _query = "DELETE FROM primary_order_type";
            return _query;
          }
        };
      }

      @Override
      public void deleteAll() {
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // path must not run.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }

      @Override
      public void replaceAll(final List<NamedToggleRecord> list) {
        // One outer transaction makes the delete and insert commit together. A failed insert rolls
        // back the delete, and readers never see the table empty in between.
        this.database.beginTransaction();
        try {
          super.replaceAll(list);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public LiveData<List<NamedToggleRecord>> getAll() {
        final String _sql = "SELECT * FROM primary_order_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs the query outside a transaction; the callable reruns each time
        // primary_order_type is invalidated while the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"primary_order_type"}, false, new Callable<List<NamedToggleRecord>>() {
          @Override
          public List<NamedToggleRecord> call() {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final List<NamedToggleRecord> _result = new ArrayList<NamedToggleRecord>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final NamedToggleRecord _item;
                _item = __entityCursorConverter_engagementEngagementTypeNamedToggleModel(_cursor);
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

      @Override
      public void insertAll(final List<NamedToggleRecord> details) {
        this.database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          insertionAdapter.insert(details);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
      }

      private NamedToggleRecord __entityCursorConverter_engagementEngagementTypeNamedToggleModel(
          @NonNull final Cursor cursor) {
        // getColumnIndex returns -1 for an absent column, and the matching field then keeps the
        // value a new NamedToggleRecord starts with.
        final int _cursorIndexOfOwnerId = cursor.getColumnIndex("__id");
        final int _cursorIndexOfParentId = cursor.getColumnIndex("id");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfEnabled = cursor.getColumnIndex("active");
        final NamedToggleRecord _entity;
        _entity = new NamedToggleRecord();
        if (_cursorIndexOfOwnerId != -1) {
          final Long _tmpOwnerId;
          if (cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
          }
          _entity.setOwnerId(_tmpOwnerId);
        }
        if (_cursorIndexOfParentId != -1) {
          final Long _tmpParentId;
          if (cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
          }
          _entity.setParentId(_tmpParentId);
        }
        if (_cursorIndexOfName != -1) {
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          _entity.setName(_tmpName);
        }
        if (_cursorIndexOfEnabled != -1) {
          final Boolean _tmpEnabled;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfEnabled)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfEnabled);
          }
          if (_tmp == null) {
            _tmpEnabled = null;
          } else {
            // Any nonzero integer reads as true, so 1 gives true and 0 gives false, while NULL
            // stays null.
            _tmpEnabled = _tmp != 0;
          }
          _entity.setEnabled(_tmpEnabled);
        }
        return _entity;
      }
    }
