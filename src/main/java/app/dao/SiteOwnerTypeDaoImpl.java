/*
 * Implements SiteOwnerTypeDao with Room over the site_owner_types table. The constructor prepares
 * an INSERT OR REPLACE adapter and a shared DELETE statement. deleteAll, insertAll and replaceAll
 * each run inside a Room transaction, and getAll returns LiveData that is re-queried whenever
 * site_owner_types is invalidated. Link fields map to columns as serialNumber to __id, sequence to
 * id and token to name, both when binding and in mapCursor.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.Link;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SiteOwnerTypeDaoImpl extends SiteOwnerTypeDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE replaces a stored row that clashes on a unique key instead of failing the
   * batch.
   */
  private final EntityInsertionAdapter<Link> __insertionAdapterOfLink;

  /**
   * Reused DELETE statement, acquired and released on every deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SiteOwnerTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLink = new EntityInsertionAdapter<Link>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_owner_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Link value) {
        // Null fields bind NULL. Positions follow the column list in createQuery.
        if (value.getSerialNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSerialNumber());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSequence());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_owner_types";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only when the delete succeeds. The finally block calls endTransaction and hands the statement
      // back through release even when it throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Link> list) {
    // Wraps the inherited delete-then-insert between beginTransaction and endTransaction. setTransactionSuccessful is skipped if either step throws.
    __db.beginTransaction();
    try {
      // super.replaceAll calls this class's deleteAll and insertAll. Their own begin and end pairs
      // nest inside this transaction, so the delete is committed only if the insert also succeeds.
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Link> account) {
    // One transaction covers the whole list, so a failure on any row leaves none of them written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLink.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Link>> getAll() {
    final String _sql = "SELECT * FROM site_owner_types";
    // Zero bind arguments. The pooled query is released when the callable is finalized, because
    // every refresh reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"site_owner_types"}, false, new Callable<List<Link>>() {
      @Override
      public List<Link> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count before filling.
          final List<Link> _result = new ArrayList<Link>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Link _item;
            _item = mapCursor(_cursor);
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

  /**
   * A column missing from the cursor (index -1) leaves that Link field at its default. NULL
   * integer columns become null rather than 0.
   */
  private Link mapCursor(final Cursor cursor) {
    final Link retVal = new Link();
    final int _indexOfSerialNumber = cursor.getColumnIndex("__id");
    final int _indexOfSequence = cursor.getColumnIndex("id");
    final int _indexOfToken = cursor.getColumnIndex("name");
    if (_indexOfSerialNumber != -1) {
      final Long _tmpSerialNumber;
      if (cursor.isNull(_indexOfSerialNumber)) {
        _tmpSerialNumber = null;
      } else {
        _tmpSerialNumber = cursor.getLong(_indexOfSerialNumber);
      }
      retVal.setSerialNumber(_tmpSerialNumber);
    }
    if (_indexOfSequence != -1) {
      final Long _tmpSequence;
      if (cursor.isNull(_indexOfSequence)) {
        _tmpSequence = null;
      } else {
        _tmpSequence = cursor.getLong(_indexOfSequence);
      }
      retVal.setSequence(_tmpSequence);
    }
    if (_indexOfToken != -1) {
      final String _tmpToken;
      _tmpToken = cursor.getString(_indexOfToken);
      retVal.setToken(_tmpToken);
    }
    return retVal;
  }
}
