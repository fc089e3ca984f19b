/*
 * Reads and writes the product_brands table through a RoomDatabase, mapping each row to a
 * DescribedNameRecord. Inserts go through a prepared INSERT OR REPLACE adapter and clearing goes
 * through a reusable DELETE statement. Each is wrapped in a transaction that commits only if the
 * statement returns. getAll and observeAll return LiveData that the invalidation tracker reruns
 * whenever product_brands changes, building records with mapCursorToBrand.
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

import app.model2.DescribedNameRecord;

public final class ProductBrandRoomDao extends SiteDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DescribedNameRecord> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public ProductBrandRoomDao(final RoomDatabase database) {
    this.database = database;
    // Placeholder order fixes the binding: ownerId goes to __id, parentId to id, name to name and
    // description to iconUrl, and nulls are bound as SQL NULL. With OR REPLACE, a row whose key
    // conflicts with an existing one replaces that row.
    this.insertionAdapter = new EntityInsertionAdapter<DescribedNameRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_brands` (`__id`,`id`,`name`,`iconUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DescribedNameRecord value) {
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
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM product_brands";
      }
    };
  }

  /**
   * A column missing from the cursor has index -1 and leaves its field unset, so a query selecting
   * fewer columns still maps. This reverses the insert mapping, turning __id back into ownerId and
   * iconUrl into description.
   */
  private DescribedNameRecord mapCursorToBrand(Cursor data) {
    final int idColumn = data.getColumnIndex("__id");
    final int dataIdColumn = data.getColumnIndex("id");
    final int nameColumn = data.getColumnIndex("name");
    final int dataColumn = data.getColumnIndex("iconUrl");
    DescribedNameRecord result = new DescribedNameRecord();
    if (idColumn != -1) {
      Long id;
      if (data.isNull(idColumn)) {
        id = null;
      } else {
        id = data.getLong(idColumn);
      }
      result.setOwnerId(id);
    }

    if (dataIdColumn != -1) {
      Long dataId2;
      if (data.isNull(dataIdColumn)) {
        dataId2 = null;
      } else {
        dataId2 = data.getLong(dataIdColumn);
      }

      result.setParentId(dataId2);
    }

    if (nameColumn != -1) {
      result.setName(data.getString(nameColumn));
    }

    if (dataColumn != -1) {
      result.setDescription(data.getString(dataColumn));
    }

    return result;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired here and handed back in finally, so later calls can reuse
    // the one compiled DELETE.
    final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // setTransactionSuccessful() is reached only if executeUpdateDelete() returns. endTransaction() and release(stmt) run in finally even when executeUpdateDelete() throws.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<DescribedNameRecord> list) {
    // super.replaceAll runs inside this transaction, so the statements it runs on this database
    // commit together or roll back together.
    database.beginTransaction();
    try {
      // super.replaceAll runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is called only after it returns
      // normally.
      super.replaceAll(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<DescribedNameRecord>> getAll() {
    final String _sql = "SELECT * FROM product_brands";

    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The callable runs again each time the tracker reports a change to product_brands, reusing
    // the one acquired _statement. The list is presized to the cursor's row count, and the cursor
    // is closed even if mapping throws.
    return database.getInvalidationTracker().createLiveData(new String[]{"product_brands"}, false, new Callable<List<DescribedNameRecord>>() {
      @Override
      public List<DescribedNameRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DescribedNameRecord> _result =
              new ArrayList<DescribedNameRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DescribedNameRecord _item = mapCursorToBrand(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired query goes back to its pool only when the callable is garbage-collected,
      // since the LiveData may rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DescribedNameRecord>> observeAll() {
    final String _sql = "SELECT * FROM product_brands";

    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // Same query and mapping as getAll, so both return equivalent LiveData.
    return database.getInvalidationTracker().createLiveData(new String[]{"product_brands"}, false, new Callable<List<DescribedNameRecord>>() {
      @Override
      public List<DescribedNameRecord> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DescribedNameRecord> _result =
              new ArrayList<DescribedNameRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DescribedNameRecord _item = mapCursorToBrand(_cursor);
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
  public void insertAll(List<DescribedNameRecord> list) {
    database.assertNotSuspendingTransaction();
    // assertNotSuspendingTransaction() and beginTransaction() come before the inserts, and endTransaction() runs in finally whether or not insert(list) throws.
    database.beginTransaction();
    try {
      // If any insert in the list fails, the transaction is never marked successful, so none of
      // the list's rows stay.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
