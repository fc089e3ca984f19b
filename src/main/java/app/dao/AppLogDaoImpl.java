/*
 * Implements the appLog operations against a RoomDatabase. Writes bind DatedLabelRecord fields or
 * a cutoff into SQLite statements and run inside a transaction. Reads map each cursor row back to
 * a new DatedLabelRecord. The insertion adapter and the cutoff delete statement are built once in
 * the constructor and reused, while the id delete and the select build a fresh statement per call.
 * All four methods assert they are not on the main thread before querying.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.DateConverter;
import app.model2.DatedLabelRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppLogDaoImpl extends AppLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatedLabelRecord> __insertionAdapterOfDatedLabelRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public AppLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 3 follow the column list id, timeOfLog, logInfo, and a null field is
    // bound as SQL NULL rather than skipped, so later positions stay aligned.
    this.__insertionAdapterOfDatedLabelRecord = new EntityInsertionAdapter<DatedLabelRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row with the same id already exists, it is removed and the
        // new values take its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `appLog` (`id`,`timeOfLog`,`logInfo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatedLabelRecord value) {
        if (value.getOwnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOwnerId());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getDueDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appLog WHERE timeOfLog < ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    // The number of placeholders depends on the list size, so the SQL is compiled here on each
    // call rather than shared; for ids [4, 9] the text is DELETE FROM appLog WHERE id IN (?,?),
    // with 4 at index 1 and 9 at index 2.
    __db.assertNotMainThread();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM appLog WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, and since id = NULL is never true, that entry removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DatedLabelRecord model) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatedLabelRecord.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final Calendar date2) {
    __db.assertNotMainThread();
    // acquire hands out the shared compiled statement, and release in the finally returns it for
    // reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(date2);
    // A null timestamp binds NULL, and timeOfLog < NULL is true for no row, so nothing is deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public List<DatedLabelRecord> getAll() {
    final String _sql = "SELECT * FROM appLog ORDER BY timeOfLog ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // The false and null arguments ask for no cursor copy and no cancellation signal; the finally
    // closes the cursor and releases the pooled query. An empty table yields an empty list, not
    // null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DatedLabelRecord> _result = new ArrayList<DatedLabelRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatedLabelRecord _item;
        _item = __entityCursorConverter_appModel2DatedLabelRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * getColumnIndex returns -1 for an absent column, and that field then keeps its value from the
   * new object; the isNull checks keep a NULL id or time as null instead of the 0 that getLong
   * would give.
   */
  private DatedLabelRecord __entityCursorConverter_appModel2DatedLabelRecord(final Cursor cursor) {
    final int _cursorIndexOfOwnerId;
    _cursorIndexOfOwnerId = cursor.getColumnIndex("id");
    final int _cursorIndexOfDueDate;
    _cursorIndexOfDueDate = cursor.getColumnIndex("timeOfLog");
    final int _cursorIndexOfLabel;
    _cursorIndexOfLabel = cursor.getColumnIndex("logInfo");
    final DatedLabelRecord _entity;
    _entity = new DatedLabelRecord();
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      }
      _entity.setOwnerId(_tmpOwnerId);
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
    if (_cursorIndexOfLabel != -1) {
      final String _tmpLabel;
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
      _entity.setLabel(_tmpLabel);
    }
    return _entity;
  }
}
