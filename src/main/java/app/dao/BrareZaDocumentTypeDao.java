/*
 * Stores TaggedLabelRecord rows in project_demand_document_types through Room. Inserts go through
 * a reusable INSERT OR REPLACE adapter and deletes through one shared compiled DELETE, each inside
 * its own transaction on the shared RoomDatabase. getAll returns LiveData whose callable reruns
 * the SELECT while observed whenever the table changes, and it turns each cursor row into a
 * record. replaceAll opens an outer transaction around deleteAll and insert, so their transactions
 * nest and a failure in either rolls back both.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.TaggedLabelRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the project_demand_document_types table. Each write sits between database.beginTransaction() and
 * database.endTransaction(), with endTransaction() in a finally block.
 */
public final class BrareZaDocumentTypeDao extends BrareZaDocumentTypeBaseDao {
  private final RoomDatabase database;

  /**
   * Compiles its INSERT once; insert(list) binds and executes that same statement for each element
   * in list order.
   */
  private final EntityInsertionAdapter<TaggedLabelRecord> insertionAdapter;

  /**
   * One compiled DELETE that deleteAll borrows with acquire() and must return with release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public BrareZaDocumentTypeDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TaggedLabelRecord>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose unique or primary key collides with an existing row
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `project_demand_document_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TaggedLabelRecord entity) {
        // Placeholders are 1-based in the order of the column list in createQuery(): 1 is __id, 2 is id, 3
        // is name. A null field binds SQL NULL.
        if (entity.getParentId() == null) {
          statement.bindNull(1);
        }
         else {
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
        final String _query = "DELETE FROM project_demand_document_types";
        return _query;
      }
    };
  }

  /**
   * Builds one record from the cursor's current row without moving the cursor. Columns are found
   * by name, so the column order of SELECT * does not matter.
   */
  private TaggedLabelRecord __entityCursorConverter_aoAppModel2TaggedLabelRecord(
      final Cursor cursor) {
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final TaggedLabelRecord _entity = new TaggedLabelRecord();
    final Long _tmpCompoundId;
    // getColumnIndex gives -1 for a column the query lacks, and the setter is then skipped so the
    // field keeps its constructor value. A present NULL cell is mapped to null explicitly instead
    // of being passed to getLong.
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
      // Unlike the two Long columns, name has no isNull check and goes straight through getString.
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setLabel(_tmpName);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    // Room's guard against a call inside a suspending transaction. It runs before acquire(), so if
    // it throws no statement has been borrowed.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
      // The statement from acquire() returns through release() on success and on failure.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<TaggedLabelRecord> list) {
    // The inherited deleteAll and insert run inside this single beginTransaction()/endTransaction() pair. setTransactionSuccessful() is reached only
    // when both finish without throwing.
    database.beginTransaction();
    try {
      // The deleteAll and insert reached here are this class's overrides, so their begin/end pairs
      // nest inside the outer one; an inner one that ends without setTransactionSuccessful() makes
      // the outer endTransaction() roll back the whole replacement.
      super.replaceAll(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<TaggedLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM project_demand_document_types";
    // No bind arguments, so the count is 0. The query comes from Room's pool and is returned in
    // finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes rerun call() for active
    // observers; false keeps the read outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"project_demand_document_types"}, false, new Callable<List<TaggedLabelRecord>>() {
      @Override
      public List<TaggedLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<TaggedLabelRecord> _result = new ArrayList<TaggedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            TaggedLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2TaggedLabelRecord(_cursor);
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
        // Runs only when the callable is garbage-collected, because every rerun of call() needs
        // the pooled query until then.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<TaggedLabelRecord> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful() is skipped while endTransaction() still runs.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }
}
