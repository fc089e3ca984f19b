/*
 * Stores SerialLabelRecord rows in user_roles through Room, with the __id column tied to ownerId
 * and id to parentId in both directions. insert rebinds a compiled INSERT OR REPLACE per record
 * and deleteAll borrows one shared compiled DELETE, each in its own transaction. getAll returns
 * LiveData that rereads the whole table while observed whenever user_roles changes. replaceAll
 * runs the parent's replaceAll inside an outer transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.SerialLabelRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserRoleDao extends TaskDao {
  private final RoomDatabase database;

  /**
   * Compiled once and reused for every element passed to insert(list).
   */
  private final EntityInsertionAdapter<SerialLabelRecord> insertionAdapter;

  /**
   * Shared compiled DELETE; each acquire() in deleteAll is paired with release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserRoleDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SerialLabelRecord>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a record whose unique or primary key already exists overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `user_roles` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SerialLabelRecord entity) {
        // Index order must match the column list in createQuery(): 1 is __id, 2 is id, 3 is name. Nulls
        // become SQL NULL.
        if (entity.getOwnerId() == null) {
          // Position 1 (__id) takes ownerId and position 2 (id) takes parentId; for example,
          // ownerId 3 with a null parentId binds 3 and then NULL.
          statement.bindNull(1);
        }
         else {
          statement.bindLong(1, entity.getOwnerId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(2);
        }
         else {
          statement.bindLong(2, entity.getParentId());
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
        final String _query = "DELETE FROM user_roles";
        return _query;
      }
    };
  }

  /**
   * Maps the current row only. Columns are found by name, and a column missing from the result
   * (index -1) leaves that field at its constructor value.
   */
  private SerialLabelRecord __entityCursorConverter_aoAppModel2SerialLabelRecord(
      final Cursor cursor) {
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final SerialLabelRecord _entity = new SerialLabelRecord();
    final Long _tmpCompoundId;
    if (_cursorIndexOfCompoundId != -1) {
      if (cursor.isNull(_cursorIndexOfCompoundId)) {
        _tmpCompoundId = null;
      }
       else {
        _tmpCompoundId = cursor.getLong(_cursorIndexOfCompoundId);
      }
      // __id is read back into ownerId and id into parentId, matching bind(), so a record that is
      // written and reread keeps both values.
      _entity.setOwnerId(_tmpCompoundId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      }
       else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setParentId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      // No isNull check for name; the value from getString goes straight to setLabel.
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setLabel(_tmpName);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    // Runs before the statement is acquired, so a Room rejection here leaves nothing to release.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
      // release() gets the statement back whether or not the delete succeeded.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<SerialLabelRecord> list) {
    // Wraps the base delete-then-insert in one beginTransaction()/endTransaction() pair. setTransactionSuccessful() runs only if neither step throws.
    database.beginTransaction();
    try {
      // Transactions opened inside super.replaceAll nest in this one; an inner one left
      // unsuccessful makes the outer endTransaction() roll back all of it.
      super.replaceAll(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<SerialLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM user_roles";
    // No bind arguments; the pooled query is held until finalize() returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to user_roles invalidates the LiveData and reruns call() for active observers;
    // false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"user_roles"}, false, new Callable<List<SerialLabelRecord>>() {
      @Override
      public List<SerialLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<SerialLabelRecord> _result = new ArrayList<SerialLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            SerialLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2SerialLabelRecord(_cursor);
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
  public void insert(final List<SerialLabelRecord> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A throw from insert skips setTransactionSuccessful(), and endTransaction() still runs.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }
}
