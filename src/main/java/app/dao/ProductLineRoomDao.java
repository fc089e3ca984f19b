/*
 * Stores and reads ChildLabelRecord rows in the product_lines table through Room. The constructor
 * prepares an INSERT OR REPLACE adapter and a shared DELETE statement on the given RoomDatabase.
 * clear and insert each run in their own transaction, and replaceAll nests both inside an outer
 * one. observeAll and observeAllRows run the same SELECT, and each returns a new LiveData that
 * re-maps the whole table through cursorToProductLine after Room reports a change.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.ChildLabelRecord;

public final class ProductLineRoomDao extends ProductLineDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChildLabelRecord> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public ProductLineRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChildLabelRecord>(database) {
      @Override
      public String createQuery() {
        // Columns map parentId to __id, ownerId to id and label to name; a row conflicting on a
        // unique or primary-key column is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `product_lines` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChildLabelRecord value) {
        // Null ids and a null label are bound as SQL NULL, since bindLong takes a primitive long
        // and bindString is given only non-null text.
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
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_lines";
        return _query;
      }
    };
  }

  /**
   * Reverses bind for the current row: __id 3, id 17 and name "Tools" give parentId 3, ownerId 17
   * and label "Tools". A column absent from the result (index -1) is skipped, leaving that field
   * as new ChildLabelRecord sets it.
   */
  private ChildLabelRecord cursorToProductLine(Cursor cursor) {
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");

    ChildLabelRecord productLine = new ChildLabelRecord();


    if (colId != -1) {
      productLine.setParentId(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }
    if (colIdField != -1) {
      productLine.setOwnerId(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      productLine.setLabel(cursor.getString(colName));
    }
    return productLine;
  }

  @Override
  public void clear() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so a failed delete still returns it.
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<ChildLabelRecord> upsertProductLineList) {
    // Both the clear and the insert in super.replaceAll run between beginTransaction() and endTransaction(). endTransaction() is in
    // finally, so it also runs on failure.
    this.database.beginTransaction();
    try {
      // Inside this outer transaction, a throw from insert skips setTransactionSuccessful, so the
      // delete done by clear rolls back too and the old rows stay.
      super.replaceAll(upsertProductLineList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChildLabelRecord>> observeAll() {
    final String _sql = "SELECT * FROM product_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call whenever product_lines is invalidated while the LiveData is active; false
    // means the query is not wrapped in a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"product_lines"}, false, new Callable<List<ChildLabelRecord>>() {
      @Override
      public List<ChildLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ChildLabelRecord> _result = new ArrayList<ChildLabelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChildLabelRecord _item;
            _item = cursorToProductLine(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, because every
        // later re-run of call reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as observeAll; each call creates its own LiveData and its own pooled
   * query.
   */
  @Override
  public LiveData<List<ChildLabelRecord>> observeAllRows() {
    final String _sql = "SELECT * FROM product_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"product_lines"}, false, new Callable<List<ChildLabelRecord>>() {
      @Override
      public List<ChildLabelRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ChildLabelRecord> _result = new ArrayList<ChildLabelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChildLabelRecord _item;
            _item = cursorToProductLine(_cursor);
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
  public void insert(List<ChildLabelRecord> productLines) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Binds and executes once per list element; an empty list commits an empty transaction.
      this.insertionAdapter.insert(productLines);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
