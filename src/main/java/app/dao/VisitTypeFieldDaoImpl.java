/*
 * Persists KeyedCountRecord objects in the visit_type_fields table and queries them by
 * visitTypeId, either alone or together with a name. Fields map to columns as parentId to __id,
 * key to id, name to name, enabled to required, code to dataType, count to sequence and sourceId
 * to visitTypeId, in the same order for binding and reading. Writes run synchronously in a
 * transaction, and replaceAll wraps the superclass version in one outer transaction. Both reads
 * return LiveData that Room refreshes after changes to visit_type_fields.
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

import app.model2.KeyedCountRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VisitTypeFieldDaoImpl extends RouteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyedCountRecord> __insertionAdapterOfKeyedCountRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VisitTypeFieldDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused by insertAll; its statement binds positions 1 to 7 in
    // the listed column order, with a null field bound as NULL so later positions stay aligned.
    this.__insertionAdapterOfKeyedCountRecord = new EntityInsertionAdapter<KeyedCountRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `visit_type_fields` (`__id`,`id`,`name`,`required`,`dataType`,`sequence`,`visitTypeId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyedCountRecord value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getParentId());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The Boolean is stored as 1 for true and 0 for false, while null stays NULL, keeping
        // three distinct states.
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCount());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSourceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit_type_fields";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // With no WHERE clause every row is removed; the shared statement is released for reuse in the
    // finally even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<KeyedCountRecord> value) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyedCountRecord.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<KeyedCountRecord> value) {
    // The outer transaction makes any writes that the superclass method makes through this
    // database commit together, or roll back together if it throws before
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      super.replaceAll(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<KeyedCountRecord>> getByOwner(final Long visitTypeId) {
    // Results are ordered by sequence ascending, so fields with sequence 3, 1, 2 arrive as 1, 2,
    // 3.
    final String _sql = "SELECT * FROM visit_type_fields WHERE visitTypeId = ? ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null visitTypeId is bound as NULL, and visitTypeId = NULL matches no row, giving an empty
    // list.
    if (visitTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, visitTypeId);
    }
    // Room reruns the callable on its query executor after each change to visit_type_fields while
    // the LiveData is observed; the bound statement is reused for every run, so it is released
    // only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_type_fields"}, false, new Callable<List<KeyedCountRecord>>() {
      @Override
      public List<KeyedCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<KeyedCountRecord> _result = new ArrayList<KeyedCountRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KeyedCountRecord _item;
            _item = __entityCursorConverter_appModel2KeyedCountRecord(_cursor);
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
  public LiveData<KeyedCountRecord> getByNameAndOwner(final String name, final Long visitTypeId) {
    // LIMIT 1 returns at most one row, even when several rows share the same name and visitTypeId.
    final String _sql = "SELECT * FROM visit_type_fields WHERE name = ? AND visitTypeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Arguments are bound by position, name at index 1 and visitTypeId at index 2, matching the
    // order of the two placeholders.
    _argIndex = 2;
    if (visitTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, visitTypeId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit_type_fields"}, false, new Callable<KeyedCountRecord>() {
      @Override
      public KeyedCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final KeyedCountRecord _result;
          // When no row matches, moveToFirst is false and the LiveData emits null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_appModel2KeyedCountRecord(_cursor);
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

  /**
   * An index of -1 means the column is absent, so that field keeps the new object's value; Long
   * and Integer columns are checked with isNull so that a NULL stays null instead of becoming 0.
   */
  private KeyedCountRecord __entityCursorConverter_appModel2KeyedCountRecord(
      final Cursor cursor) {
    final int _cursorIndexOfParentId;
    _cursorIndexOfParentId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfKey;
    _cursorIndexOfKey = cursor.getColumnIndex("id");
    final int _cursorIndexOfName;
    _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfEnabled;
    _cursorIndexOfEnabled = cursor.getColumnIndex("required");
    final int _cursorIndexOfCode;
    _cursorIndexOfCode = cursor.getColumnIndex("dataType");
    final int _cursorIndexOfCount;
    _cursorIndexOfCount = cursor.getColumnIndex("sequence");
    final int _cursorIndexOfSourceId;
    _cursorIndexOfSourceId = cursor.getColumnIndex("visitTypeId");
    final KeyedCountRecord _entity;
    _entity = new KeyedCountRecord();
    if (_cursorIndexOfParentId != -1) {
      final Long _tmpParentId;
      if (cursor.isNull(_cursorIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
      }
      _entity.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfKey != -1) {
      final Long _tmpKey;
      if (cursor.isNull(_cursorIndexOfKey)) {
        _tmpKey = null;
      } else {
        _tmpKey = cursor.getLong(_cursorIndexOfKey);
      }
      _entity.setKey(_tmpKey);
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
        // Any nonzero stored value reads as true, so 2 or -1 become true and only 0 becomes false.
        _tmpEnabled = _tmp != 0;
      }
      _entity.setEnabled(_tmpEnabled);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = cursor.getString(_cursorIndexOfCode);
      _entity.setCode(_tmpCode);
    }
    if (_cursorIndexOfCount != -1) {
      final Integer _tmpCount;
      if (cursor.isNull(_cursorIndexOfCount)) {
        _tmpCount = null;
      } else {
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
      }
      _entity.setCount(_tmpCount);
    }
    if (_cursorIndexOfSourceId != -1) {
      final Long _tmpSourceId;
      if (cursor.isNull(_cursorIndexOfSourceId)) {
        _tmpSourceId = null;
      } else {
        _tmpSourceId = cursor.getLong(_cursorIndexOfSourceId);
      }
      _entity.setSourceId(_tmpSourceId);
    }
    return _entity;
  }
}
