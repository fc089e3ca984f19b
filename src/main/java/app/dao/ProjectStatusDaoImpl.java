/*
 * Implements ProjectStatusDao on androidx.room primitives over the project_status table. Writes go
 * through a prepared INSERT OR REPLACE adapter and a shared DELETE statement, each inside its own
 * transaction, and replaceAll wraps both in an outer transaction. Reads return LiveData that the
 * invalidation tracker re-queries whenever project_status changes. Columns map to
 * ActiveLabelRecord as __id to parentId, id to ownerId, name to label, and initialState to active.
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

import app.model2.ActiveLabelRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectStatusDaoImpl extends ProjectStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActiveLabelRecord> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public ProjectStatusDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActiveLabelRecord>(database) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one on a unique key replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `project_status` (`__id`,`id`,`name`,`initialState`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActiveLabelRecord value) {
        // Each nullable field binds SQL NULL when absent, so nulls survive the round trip through
        // toActiveLabelRecord.
        if (value.getParentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getParentId());
        }
        if (value.getOwnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getOwnerId());
        }
        if (value.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLabel());
        }
        final Integer _tmp;
        // active is stored as an integer: true becomes 1, false becomes 0, and null becomes NULL.
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM project_status";
      }
    };
  }

  @Override
  public void deleteAll() {
    // Fails on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released even on failure, so the next call can reuse it.
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<ActiveLabelRecord> states) {
    // The outer transaction makes delete and insert commit together. If insertAll throws, the
    // deleted rows come back, and observers never see the table empty between the two steps.
    __db.beginTransaction();
    try {
      super.replaceAll(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ActiveLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM project_status";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // inTransaction is false, so each re-query is a plain read. The LiveData re-runs call whenever
    // project_status is written.
    return __db.getInvalidationTracker().createLiveData(new String[]{"project_status"}, false, new Callable<List<ActiveLabelRecord>>() {
      @Override
      public List<ActiveLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ActiveLabelRecord> _result = new ArrayList<ActiveLabelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveLabelRecord _item;
            _item = toActiveLabelRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room's pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<ActiveLabelRecord> states) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any row rolls back the rows
      // before it.
      insertionAdapter.insert(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ActiveLabelRecord toActiveLabelRecord(
      Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, and that field of the record is then left
    // unset.
    final int _cursorIndexOfParentId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfOwnerId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("name");
    final int _cursorIndexOfActive = cursor.getColumnIndex("initialState");
    final ActiveLabelRecord _item;
    _item = new ActiveLabelRecord();
    if (_cursorIndexOfParentId != -1) {
      final Long _tmpParentId;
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
      // name is read without a null check; getString returns null for a NULL cell.
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
      _item.setLabel(_tmpLabel);
    }
    if (_cursorIndexOfActive != -1) {
      final Boolean _tmpActive;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfActive);
      }
      // Any non-zero value reads as true, so a stored 2 becomes true; NULL stays null.
      _tmpActive = _tmp == null ? null : _tmp != 0;
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
