/*
 * Implements OrderDetailsDao with Room over the site_markets table, storing Interval values. The
 * constructor prepares an INSERT OR REPLACE adapter and shared DELETE statements. Each write runs
 * inside a Room transaction, and getByOrderId returns LiveData that re-runs its query whenever
 * site_markets changes. Interval fields map to columns by position: startTime to __id, endTime to
 * id, ownerId to siteId, groupId to marketId, label to marketCode and text to marketName.
 * mapCursor applies the same pairing in reverse.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.Interval;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SiteMarketDaoImpl extends OrderDetailsDao {
  /**
   * Every statement, query and transaction here runs on this database.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means an incoming row that clashes on a unique key replaces the stored one
   * instead of failing the batch.
   */
  private final EntityInsertionAdapter<Interval> __insertionAdapterOfInterval;

  /**
   * Shared statement that removes every site_markets row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes one site's rows. It is acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteId;

  public SiteMarketDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterval = new EntityInsertionAdapter<Interval>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `site_markets` (`__id`,`id`,`siteId`,`marketId`,`marketCode`,`marketName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Interval value) {
        // Each field binds NULL when absent. Positions 1 to 6 follow the column list in
        // createQuery.
        if (value.getStartTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEndTime());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getOwnerId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGroupId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM site_markets";
      }
    };
    this.__preparedStmtOfDeleteBySiteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM site_markets WHERE siteId = ?";
      }
    };
  }

  @Override
  public void deleteByOrderId(final Long siteId) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteId.acquire();
    // siteId = NULL is never true in SQL, so a null siteId deletes nothing.
    if (siteId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, siteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw. The finally block runs either way and hands the
      // statement back through release.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySiteId.release(_stmt);
    }
  }

  @Override
  public void replaceForOrder(final Long siteId, final List<Interval> markets) {
    // The delete and insert done by super.replaceForOrder both run between beginTransaction and endTransaction. setTransactionSuccessful is skipped
    // if either step throws.
    __db.beginTransaction();
    try {
      super.replaceForOrder(siteId, markets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Interval>> getByOrderId(final Long siteId) {
    // Acquired and bound once. Room's invalidation tracker re-runs the callable each time
    // site_markets changes. For the same reason as in the delete, a null siteId always yields an
    // empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM site_markets WHERE siteId = ?", 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, siteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"site_markets"}, false, new Callable<List<Interval>>() {
      @Override
      public List<Interval> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count before filling.
          final List<Interval> _result = new ArrayList<Interval>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(mapCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is finalized, because every refresh
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Interval> markets) {
    // All rows go in one transaction, so a failure on any row leaves none of them written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterval.insert(markets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up each column by name. getColumnIndex returns -1 for a column absent from the cursor,
   * and that field keeps its default from new Interval(). NULL integer columns become null Longs,
   * and the text columns are read with getString.
   */
  private Interval mapCursor(final Cursor cursor) {
    final int _indexOfLocalId = cursor.getColumnIndex("__id");
    final int _indexOfId = cursor.getColumnIndex("id");
    final int _indexOfSiteId = cursor.getColumnIndex("siteId");
    final int _indexOfMarketId = cursor.getColumnIndex("marketId");
    final int _indexOfMarketCode = cursor.getColumnIndex("marketCode");
    final int _indexOfMarketName = cursor.getColumnIndex("marketName");
    final Interval retVal = new Interval();
    if (_indexOfLocalId != -1) {
      retVal.setStartTime(cursor.isNull(_indexOfLocalId) ? null : Long.valueOf(cursor.getLong(_indexOfLocalId)));
    }
    if (_indexOfId != -1) {
      retVal.setEndTime(cursor.isNull(_indexOfId) ? null : Long.valueOf(cursor.getLong(_indexOfId)));
    }
    if (_indexOfSiteId != -1) {
      retVal.setOwnerId(cursor.isNull(_indexOfSiteId) ? null : Long.valueOf(cursor.getLong(_indexOfSiteId)));
    }
    if (_indexOfMarketId != -1) {
      retVal.setGroupId(cursor.isNull(_indexOfMarketId) ? null : Long.valueOf(cursor.getLong(_indexOfMarketId)));
    }
    if (_indexOfMarketCode != -1) {
      retVal.setLabel(cursor.getString(_indexOfMarketCode));
    }
    if (_indexOfMarketName != -1) {
      retVal.setText(cursor.getString(_indexOfMarketName));
    }
    return retVal;
  }
}
