/*
 * Stores FlaggedTitleRecord rows in visit_status through Room and serves them as LiveData lists.
 * The three Boolean flags are written as 1, 0 or NULL into forDistributor, forCustomer and
 * forProject, and one cursor converter reads them back the same way. getAll returns every row, and
 * the three filtered reads keep rows whose matching column is 1; all four watch the whole table.
 * Writes use a reusable INSERT OR REPLACE adapter and a shared DELETE, each in its own
 * transaction, and replaceAll nests both inside an outer one.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.FlaggedTitleRecord;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VisitStatusDao extends VisitStatusBaseDao {
  private final RoomDatabase database;

  /**
   * Prepared once and reused: insert(list) binds and executes the same statement for each element.
   */
  private final EntityInsertionAdapter<FlaggedTitleRecord> insertionAdapter;

  /**
   * Compiled DELETE that deleteAll borrows through acquire() and returns through release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public VisitStatusDao(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FlaggedTitleRecord>(database) {
      @Override
      public String createQuery() {
        // Six placeholders for six columns. On a conflicting unique or primary key, the old row is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `visit_status` (`__id`,`id`,`name`,`forDistributor`,`forCustomer`,`forProject`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FlaggedTitleRecord entity) {
        // Positions follow the column list above: 1 __id from parentId, 2 id from ownerId, 3 name
        // from title, then 4 forDistributor, 5 forCustomer and 6 forProject from active, visible
        // and archived.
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        }
         else {
          statement.bindString(3, entity.getTitle());
        }
        // A Boolean becomes 1 or 0, and a null Boolean stays null so that bindNull runs; for
        // example, active true binds 1 at position 4 and active null binds NULL.
        final Integer _tmp;
        if (entity.getActive() == null) {
          _tmp = null;
        }
         else {
          _tmp = entity.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        }
         else {
          statement.bindLong(4, _tmp);
        }
        // Same conversion for visible into forCustomer; false binds 0.
        final Integer _tmp_1;
        if (entity.getVisible() == null) {
          _tmp_1 = null;
        }
         else {
          _tmp_1 = entity.getVisible() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        }
         else {
          statement.bindLong(5, _tmp_1);
        }
        // Same conversion for archived into forProject; only true here makes the row match
        // getForProjects.
        final Integer _tmp_2;
        if (entity.getArchived() == null) {
          _tmp_2 = null;
        }
         else {
          _tmp_2 = entity.getArchived() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        }
         else {
          statement.bindLong(6, _tmp_2);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit_status";
        return _query;
      }
    };
  }

  /**
   * Turns the cursor's current row into a record without moving the cursor. Columns are found by
   * name, and any column the query lacks (index -1) leaves that field as the constructor set it.
   */
  private FlaggedTitleRecord __entityCursorConverter_aoAppModel2FlaggedTitleRecord(
      final Cursor cursor) {
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfForDistributors = cursor.getColumnIndex("forDistributor");
    final int _cursorIndexOfForCustomers = cursor.getColumnIndex("forCustomer");
    final int _cursorIndexOfForProjects = cursor.getColumnIndex("forProject");
    final FlaggedTitleRecord _entity = new FlaggedTitleRecord();
    final Long _tmpCompoundId;
    if (_cursorIndexOfCompoundId != -1) {
      if (cursor.isNull(_cursorIndexOfCompoundId)) {
        _tmpCompoundId = null;
      }
       else {
        _tmpCompoundId = cursor.getLong(_cursorIndexOfCompoundId);
      }
      // __id goes to parentId and id to ownerId, matching positions 1 and 2 in bind().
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
      // name is read with getString without an isNull check, unlike the numeric columns.
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setTitle(_tmpName);
    }
    final Boolean _tmpForDistributors;
    if (_cursorIndexOfForDistributors != -1) {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfForDistributors)) {
        _tmp = null;
      }
       else {
        _tmp = cursor.getInt(_cursorIndexOfForDistributors);
      }
      // Any nonzero integer reads as true, 0 as false and NULL as null; for example, a stored 2
      // would still give active true.
      _tmpForDistributors = _tmp == null ? null : _tmp != 0;
      _entity.setActive(_tmpForDistributors);
    }
    final Boolean _tmpForCustomers;
    if (_cursorIndexOfForCustomers != -1) {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfForCustomers)) {
        _tmp_1 = null;
      }
       else {
        _tmp_1 = cursor.getInt(_cursorIndexOfForCustomers);
      }
      // forCustomer reads back into visible, mirroring position 5 in bind().
      _tmpForCustomers = _tmp_1 == null ? null : _tmp_1 != 0;
      _entity.setVisible(_tmpForCustomers);
    }
    final Boolean _tmpForProjects;
    if (_cursorIndexOfForProjects != -1) {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfForProjects)) {
        _tmp_2 = null;
      }
       else {
        _tmp_2 = cursor.getInt(_cursorIndexOfForProjects);
      }
      // forProject reads back into archived, mirroring position 6 in bind().
      _tmpForProjects = _tmp_2 == null ? null : _tmp_2 != 0;
      _entity.setArchived(_tmpForProjects);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    // Runs before acquire(), so if Room rejects the call inside a suspending transaction there is
    // no statement to hand back.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
      // release() gets the statement back whether the delete succeeded or threw.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<FlaggedTitleRecord> list) {
    // The base delete-then-insert shares this one beginTransaction()/endTransaction() pair. setTransactionSuccessful() runs only if both steps return
    // normally.
    database.beginTransaction();
    try {
      // The deleteAll and insert reached here are this class's overrides. Each opens a nested
      // transaction, and one that ends unsuccessful makes the outer endTransaction() roll back the
      // whole replacement.
      super.replaceAll(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<FlaggedTitleRecord>> getAll() {
    final String _sql = "SELECT * FROM visit_status";
    // Zero bind arguments; the query is taken from Room's pool and returned in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observers are refreshed when the tracker sees visit_status change; false keeps call()
    // outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"visit_status"}, false, new Callable<List<FlaggedTitleRecord>>() {
      @Override
      public List<FlaggedTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<FlaggedTitleRecord> _result = new ArrayList<FlaggedTitleRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            FlaggedTitleRecord _item;
            _item = __entityCursorConverter_aoAppModel2FlaggedTitleRecord(_cursor);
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
        // The pooled query is released only when the callable itself is garbage-collected, since
        // each rerun of call() reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FlaggedTitleRecord>> getForProjects() {
    // Keeps rows whose forProject is 1, which is how bind() stores archived true.
    final String _sql = "SELECT * FROM visit_status WHERE forProject == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the same visit_status table as getAll, so any write to the table reruns this
    // filtered query too.
    return database.getInvalidationTracker().createLiveData(new String[] {"visit_status"}, false, new Callable<List<FlaggedTitleRecord>>() {
      @Override
      public List<FlaggedTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<FlaggedTitleRecord> _result = new ArrayList<FlaggedTitleRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            FlaggedTitleRecord _item;
            _item = __entityCursorConverter_aoAppModel2FlaggedTitleRecord(_cursor);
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
  public LiveData<List<FlaggedTitleRecord>> getForCustomers() {
    // Keeps rows with forCustomer 1, which bind() writes when visible is true.
    final String _sql = "SELECT * FROM visit_status WHERE forCustomer == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"visit_status"}, false, new Callable<List<FlaggedTitleRecord>>() {
      @Override
      public List<FlaggedTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<FlaggedTitleRecord> _result = new ArrayList<FlaggedTitleRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            FlaggedTitleRecord _item;
            _item = __entityCursorConverter_aoAppModel2FlaggedTitleRecord(_cursor);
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
  public LiveData<List<FlaggedTitleRecord>> getForDistributors() {
    // Keeps rows with forDistributor 1, written by bind() when active is true.
    final String _sql = "SELECT * FROM visit_status WHERE forDistributor == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"visit_status"}, false, new Callable<List<FlaggedTitleRecord>>() {
      @Override
      public List<FlaggedTitleRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<FlaggedTitleRecord> _result = new ArrayList<FlaggedTitleRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            FlaggedTitleRecord _item;
            _item = __entityCursorConverter_aoAppModel2FlaggedTitleRecord(_cursor);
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
  public void insert(final List<FlaggedTitleRecord> list) {
    // Checked before beginTransaction(); an empty list still opens and commits an empty
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    }
    finally {
      database.endTransaction();
    }
  }
}
