/*
 * Implements VisitTypeDao on androidx.room primitives over the visit_types table. Inserts use an
 * INSERT OR REPLACE adapter and deletes use a shared DELETE statement, each in its own
 * transaction, and replaceAll nests both in one outer transaction. The five reads each return
 * LiveData that re-runs its query when visit_types changes. They return all rows, rows with
 * forCustomer, forDistributor or forProject equal to 1, or the first row with a given name.
 * Columns map to ScoredTitleRecord as __id to ownerId, id to parentId, name to title,
 * forDistributor to active, forCustomer to visible, forProject to archived, and maxAllowedDistance
 * to score.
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

import app.model2.ScoredTitleRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VisitTypeDaoImpl extends VisitTypeDao {
  /**
   * This database is shared by every statement and LiveData query in this class.
   */
  private final RoomDatabase __db;

  /**
   * A prepared insert, reused across insertAll calls.
   */
  private final EntityInsertionAdapter<ScoredTitleRecord> insertionAdapter;

  /**
   * A shared DELETE statement, acquired and released around each deleteAll.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public VisitTypeDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapter = new EntityInsertionAdapter<ScoredTitleRecord>(database) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 __id, 2 id, 3 name, 4
        // forDistributor, 5 forCustomer, 6 forProject, 7 maxAllowedDistance. A row that conflicts
        // on a unique key is replaced.
        return "INSERT OR REPLACE INTO `visit_types` (`__id`,`id`,`name`,`forDistributor`,`forCustomer`,`forProject`,`maxAllowedDistance`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ScoredTitleRecord value) {
        // ownerId is bound to __id and parentId to id, and toScoredTitleRecord reads them back the
        // same way.
        if (value.getOwnerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getOwnerId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getParentId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        final Integer _tmp;
        // Each Boolean flag becomes 1, 0 or NULL. These are the values the == 1 filters in the
        // customer, distributor and project queries test against.
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getVisible() == null ? null : (value.getVisible() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getArchived() == null ? null : (value.getArchived() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        // score is bound as a REAL into maxAllowedDistance, or NULL when absent.
        if (value.getScore() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, value.getScore());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM visit_types";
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
      // Released in finally, so the shared statement stays usable after a failed delete.
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public void replaceAll(List<ScoredTitleRecord> types) {
    // Nesting deleteAll and insertAll in one transaction means a failed insert restores the
    // deleted rows. Observers never see the table emptied between the two steps.
    __db.beginTransaction();
    try {
      super.replaceAll(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ScoredTitleRecord>> getAll() {
    final String _sql = "SELECT * FROM visit_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call after any write to visit_types. inTransaction is false, so each run
    // is a plain read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<ScoredTitleRecord>>() {
      @Override
      public List<ScoredTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor count, and no rows gives an empty list.
          final List<ScoredTitleRecord> _result = new ArrayList<ScoredTitleRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoredTitleRecord _item;
            _item = toScoredTitleRecord(_cursor);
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
  public LiveData<List<ScoredTitleRecord>> getCustomerTypes() {
    // Only rows whose forCustomer is exactly 1 match; rows with 0 or NULL are left out. So records
    // inserted with visible null never appear here.
    final String _sql = "SELECT * FROM visit_types WHERE forCustomer == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<ScoredTitleRecord>>() {
      @Override
      public List<ScoredTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScoredTitleRecord> _result = new ArrayList<ScoredTitleRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoredTitleRecord _item;
            _item = toScoredTitleRecord(_cursor);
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
  public LiveData<List<ScoredTitleRecord>> getDistributorTypes() {
    // Matches forDistributor = 1, meaning records whose active flag was true when inserted.
    final String _sql = "SELECT * FROM visit_types WHERE forDistributor == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<ScoredTitleRecord>>() {
      @Override
      public List<ScoredTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScoredTitleRecord> _result = new ArrayList<ScoredTitleRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoredTitleRecord _item;
            _item = toScoredTitleRecord(_cursor);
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
  public LiveData<List<ScoredTitleRecord>> getProjectTypes() {
    // Matches forProject = 1, meaning records whose archived flag was true when inserted.
    final String _sql = "SELECT * FROM visit_types WHERE forProject == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<List<ScoredTitleRecord>>() {
      @Override
      public List<ScoredTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ScoredTitleRecord> _result = new ArrayList<ScoredTitleRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScoredTitleRecord _item;
            _item = toScoredTitleRecord(_cursor);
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
  public LiveData<ScoredTitleRecord> getByName(String typeName) {
    // LIMIT 1 keeps only the first matching row. With duplicate names, SQLite decides which row
    // comes first, since no ORDER BY is given.
    final String _sql = "SELECT * FROM visit_types  WHERE name = ? LIMIT 1";
    // The single argument is bound once here and reused on every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the LiveData then yields
    // null.
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_types"}, false, new Callable<ScoredTitleRecord>() {
      @Override
      public ScoredTitleRecord call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ScoredTitleRecord _result;
          // No match gives a null value rather than an empty record.
          if (_cursor.moveToFirst()) {
            _result = toScoredTitleRecord(_cursor);
          } else {
            _result = null;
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
  public void insertAll(List<ScoredTitleRecord> types) {
    // Fails on the main thread unless main-thread queries are allowed. The list is written in one
    // transaction, so any failing row rolls back the whole batch.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      insertionAdapter.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private ScoredTitleRecord toScoredTitleRecord(
      Cursor cursor) {
    // Indexes are looked up by name on each call, so any SELECT * result over this table works. An
    // index of -1 means the column is absent, and its field stays unset.
    final int _cursorIndexOfOwnerId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfParentId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("name");
    final int _cursorIndexOfActive = cursor.getColumnIndex("forDistributor");
    final int _cursorIndexOfVisible = cursor.getColumnIndex("forCustomer");
    final int _cursorIndexOfArchived = cursor.getColumnIndex("forProject");
    final int _cursorIndexOfScore = cursor.getColumnIndex("maxAllowedDistance");
    final ScoredTitleRecord _item;
    _item = new ScoredTitleRecord();
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      }
      _item.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfParentId != -1) {
      final Long _tmpParentId;
      if (cursor.isNull(_cursorIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
      }
      _item.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      // name has no null check; getString yields null for a NULL cell.
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfActive != -1) {
      final Boolean _tmpActive;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfActive);
      }
      // Non-zero reads as true, zero as false and NULL as null; for example, a stored 2 becomes
      // true.
      _tmpActive = _tmp == null ? null : _tmp != 0;
      _item.setActive(_tmpActive);
    }
    if (_cursorIndexOfVisible != -1) {
      final Boolean _tmpVisible;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfVisible)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfVisible);
      }
      // The same conversion applies to forCustomer, which becomes visible.
      _tmpVisible = _tmp_1 == null ? null : _tmp_1 != 0;
      _item.setVisible(_tmpVisible);
    }
    if (_cursorIndexOfArchived != -1) {
      final Boolean _tmpArchived;
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfArchived)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfArchived);
      }
      // The same conversion applies to forProject, which becomes archived.
      _tmpArchived = _tmp_2 == null ? null : _tmp_2 != 0;
      _item.setArchived(_tmpArchived);
    }
    if (_cursorIndexOfScore != -1) {
      final Double _tmpScore;
      if (cursor.isNull(_cursorIndexOfScore)) {
        _tmpScore = null;
      } else {
        // maxAllowedDistance is read as a double into score; NULL stays null.
        _tmpScore = cursor.getDouble(_cursorIndexOfScore);
      }
      _item.setScore(_tmpScore);
    }
    return _item;
  }
}
