package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.DateConverter;
import app.model2.DatedTitleRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores DatedTitleRecord rows in shared_prefs. Columns map by position: ownerId is `__id`, title is
 * `key`, label is `value` and dueDate is `lastUpdateTime`.
 */
@SuppressWarnings("unchecked")
public final class ReportDaoImpl extends ReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatedTitleRecord> __insertionAdapterOfDatedTitleRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatedTitleRecord = new EntityInsertionAdapter<DatedTitleRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `shared_prefs` (`__id`,`key`,`value`,`lastUpdateTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatedTitleRecord value) {
        if (value.getOwnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOwnerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDueDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shared_prefs WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shared_prefs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DatedTitleRecord report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatedTitleRecord.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final String customerId, final DatedTitleRecord report) {
    __db.beginTransaction();
    try {
      super.replace(customerId, report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String customerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (customerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public LiveData<DatedTitleRecord> getById(final String customerId) {
    final String _sql = "SELECT * FROM shared_prefs WHERE `key` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    return observeOne(_statement);
  }

  /**
   * The window includes startDate and excludes endDate.
   */
  @Override
  public LiveData<DatedTitleRecord> getByIdRange(final String customerId, final long startDate,
      final long endDate) {
    final String _sql = "SELECT * FROM shared_prefs WHERE `key` = ? AND lastUpdateTime >= ? AND lastUpdateTime < ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    return observeOne(_statement);
  }

  @Override
  public LiveData<List<DatedTitleRecord>> getByIds(final List<String> customerIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM shared_prefs WHERE `key` IN (");
    final int _inputSize = customerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    bindKeys(_statement, customerIds, 1);
    return observeList(_statement);
  }

  /**
   * The window includes startDate and excludes endDate.
   */
  @Override
  public LiveData<List<DatedTitleRecord>> getByIdsRange(final List<String> customerIds,
      final long startDate, final long endDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM shared_prefs WHERE `key` IN (");
    final int _inputSize = customerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND lastUpdateTime >= ? AND lastUpdateTime < ?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = bindKeys(_statement, customerIds, 1);
    _statement.bindLong(_argIndex, startDate);
    _argIndex++;
    _statement.bindLong(_argIndex, endDate);
    return observeList(_statement);
  }

  private static int bindKeys(final RoomSQLiteQuery statement, final List<String> keys,
      final int firstIndex) {
    int _argIndex = firstIndex;
    for (String _item : keys) {
      if (_item == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _argIndex;
  }

  private LiveData<DatedTitleRecord> observeOne(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"shared_prefs"}, false, new Callable<DatedTitleRecord>() {
      @Override
      public DatedTitleRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst()) {
            return __entityCursorConverter_appModel2DatedTitleRecord(_cursor);
          }
          return null;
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

  private LiveData<List<DatedTitleRecord>> observeList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"shared_prefs"}, false, new Callable<List<DatedTitleRecord>>() {
      @Override
      public List<DatedTitleRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DatedTitleRecord> _result = new ArrayList<DatedTitleRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_appModel2DatedTitleRecord(_cursor));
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

  private DatedTitleRecord __entityCursorConverter_appModel2DatedTitleRecord(final Cursor cursor) {
    final int _cursorIndexOfOwnerId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("key");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("value");
    final int _cursorIndexOfDueDate = cursor.getColumnIndex("lastUpdateTime");
    final DatedTitleRecord _entity = new DatedTitleRecord();
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      }
      _entity.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfTitle != -1) {
      _entity.setTitle(cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfLabel != -1) {
      _entity.setLabel(cursor.getString(_cursorIndexOfLabel));
    }
    if (_cursorIndexOfDueDate != -1) {
      final Calendar _tmpDueDate;
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfDueDate)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfDueDate);
      }
      _tmpDueDate = DateConverter.toCalendar(_tmp);
      _entity.setDueDate(_tmpDueDate);
    }
    return _entity;
  }
}
