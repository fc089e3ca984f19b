/*
 * Stores LinkedLabelRecord rows in project_consultants through Room. insert and deleteAll each run
 * inside their own transaction: the adapter rebinds a compiled INSERT OR REPLACE per record, and
 * the delete borrows one shared compiled DELETE. getAll wraps a SELECT * in LiveData that reruns
 * while observed whenever the table changes, mapping each row by column name. replaceAll puts the
 * inherited replaceAll inside an outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.LinkedLabelRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the project_consultants table. Every write runs between database.beginTransaction() and database.endTransaction(),
 * and endTransaction() always sits in a finally block.
 */
public final class ProjectConsultantDao extends OrderDao {
  private final RoomDatabase database;

  /**
   * Built once; insert(list) binds and executes its statement for each element in list order.
   */
  private final EntityInsertionAdapter<LinkedLabelRecord> insertionAdapter;

  /**
   * One compiled DELETE reused across calls; each acquire() in deleteAll must be matched by
   * release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public ProjectConsultantDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LinkedLabelRecord>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a record whose key collides with an existing row's unique or primary
        // key overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `project_consultants` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LinkedLabelRecord entity) {
        // Placeholders are 1-based and follow the column list in createQuery(): 1 is __id, 2 is id, 3 is
        // name. A null field is bound as SQL NULL.
        if (entity.getParentId() == null) {
          statement.bindNull(1);
        }
         else {
          // Example: parentId 4, ownerId 12 and label "Lead" bind 4, 12 and "Lead"; a null ownerId
          // would bind NULL at position 2.
          statement.bindLong(1, entity.getParentId());
        }
        if (entity.getOwnerId() == null) {
          statement.bindNull(2);
        }
         else {
          statement.bindLong(2, entity.getOwnerId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        }
         else {
          statement.bindString(3, entity.getLabel());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project_consultants";
        return _query;
      }
    };
  }

  /**
   * Reads only the current row, and the getAll loop moves the cursor. __id maps to parentId, id to
   * ownerId and name to label.
   */
  private LinkedLabelRecord __entityCursorConverter_aoAppModel2LinkedLabelRecord(
      final Cursor cursor) {
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final LinkedLabelRecord _entity = new LinkedLabelRecord();
    final Long _tmpCompoundId;
    // An index of -1 means the query returned no such column, so the setter is skipped; a NULL
    // cell becomes null explicitly.
    if (_cursorIndexOfCompoundId != -1) {
      if (cursor.isNull(_cursorIndexOfCompoundId)) {
        _tmpCompoundId = null;
      }
       else {
        _tmpCompoundId = cursor.getLong(_cursorIndexOfCompoundId);
      }
      _entity.setParentId(_tmpCompoundId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      }
       else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setOwnerId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      // name gets no isNull check before getString, unlike the Long columns.
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setLabel(_tmpName);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    // Called before acquire(), so if Room throws here no statement has been borrowed yet.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      // The statement from acquire() is handed back through release() even when the delete throws.
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<LinkedLabelRecord> list) {
    // deleteAll and insert share this one beginTransaction()/endTransaction() pair. setTransactionSuccessful() is reached only if both return
    // normally.
    database.beginTransaction();
    try {
      // Any transaction opened during super.replaceAll nests inside this one; if a nested one ends
      // without being marked successful, the outer endTransaction() rolls back everything.
      super.replaceAll(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<LinkedLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM project_consultants";
    // Zero arguments to bind; the pooled query stays held until finalize() releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call() for active observers after writes to project_consultants; false
    // means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"project_consultants"}, false, new Callable<List<LinkedLabelRecord>>() {
      @Override
      public List<LinkedLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<LinkedLabelRecord> _result = new ArrayList<LinkedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            LinkedLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2LinkedLabelRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        }
        finally {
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
  public void insert(final List<LinkedLabelRecord> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A throw from insert skips setTransactionSuccessful(), but endTransaction() still runs.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }
}
