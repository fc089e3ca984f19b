/*
 * Stores LabelUrlRecord objects in the notification table and reads them back. Fields map to
 * columns as ownerId to id, label to title, description to body, url to receivedAt, parentId to
 * messageId and imageUrl to messageType. Writes run synchronously inside a transaction off the
 * main thread. getAll instead returns LiveData whose query Room reruns when the notification table
 * changes. The insertion adapter and the clear statement are built once in the constructor and
 * reused.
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

import app.model2.LabelUrlRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NotificationDaoImpl extends SharedPrefsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LabelUrlRecord> __insertionAdapterOfLabelUrlRecord;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 follow the column order in the INSERT text, and the converter below
    // reads the same columns back, so adding a column means changing the query, the bind and the
    // converter together.
    this.__insertionAdapterOfLabelUrlRecord = new EntityInsertionAdapter<LabelUrlRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notification` (`id`,`title`,`body`,`receivedAt`,`messageId`,`messageType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelUrlRecord value) {
        if (value.getOwnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOwnerId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getParentId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LabelUrlRecord model) {
    __db.assertNotMainThread();
    // A failing insert leaves the transaction unmarked, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelUrlRecord.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotMainThread();
    // The delete has no WHERE clause and removes every row; acquire and release share one compiled
    // statement across calls, and release runs even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LabelUrlRecord>> getAll() {
    // id DESC puts the highest id first, so rows with ids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM notification ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable on its query executor whenever the notification table is
    // invalidated while the LiveData is observed, which is why no main-thread assertion appears
    // here; false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification"}, false, new Callable<List<LabelUrlRecord>>() {
      @Override
      public List<LabelUrlRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LabelUrlRecord> _result = new ArrayList<LabelUrlRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LabelUrlRecord _item;
            _item = __entityCursorConverter_appModel2LabelUrlRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared by every rerun of call, so it is released only when this
      // callable is finalized, while each run closes its own cursor.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns missing from the cursor give index -1 and leave that field unset; the two Long columns
   * are checked with isNull so a NULL maps to null rather than the 0 that getLong would return.
   */
  private LabelUrlRecord __entityCursorConverter_appModel2LabelUrlRecord(final Cursor cursor) {
    final int _cursorIndexOfOwnerId;
    _cursorIndexOfOwnerId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLabel;
    _cursorIndexOfLabel = cursor.getColumnIndex("title");
    final int _cursorIndexOfDescription;
    _cursorIndexOfDescription = cursor.getColumnIndex("body");
    final int _cursorIndexOfUrl;
    _cursorIndexOfUrl = cursor.getColumnIndex("receivedAt");
    final int _cursorIndexOfParentId;
    _cursorIndexOfParentId = cursor.getColumnIndex("messageId");
    final int _cursorIndexOfImageUrl;
    _cursorIndexOfImageUrl = cursor.getColumnIndex("messageType");
    final LabelUrlRecord _entity;
    _entity = new LabelUrlRecord();
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      }
      _entity.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfLabel != -1) {
      final String _tmpLabel;
      _tmpLabel = cursor.getString(_cursorIndexOfLabel);
      _entity.setLabel(_tmpLabel);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      _entity.setDescription(_tmpDescription);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _entity.setUrl(_tmpUrl);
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
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    return _entity;
  }
}
