/*
 * Implements MarketDao over a RoomDatabase by binding LinkedGroupRecord fields to the markets
 * columns and reading them back. Writes go through one cached insertion adapter and one shared
 * delete statement, each wrapped in a transaction. Synchronous queries bind, run and release their
 * statement in a single call. LiveData queries bind once and give a Callable to the invalidation
 * tracker, which reruns it when a watched table changes. Every row-returning query builds records
 * through __readMarket, so the field-to-column pairing there and in bind must match the INSERT
 * column list.
 */
package app.market.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.LinkedGroupRecord;

import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketDaoImpl extends MarketDao {
  private final RoomDatabase database;

  // Built once in the constructor and reused by every insertAll call; its query and bind must
  // agree on column order.
  private final EntityInsertionAdapter<LinkedGroupRecord> insertionAdapter;

  // A single compiled DELETE reused across deleteAll calls through acquire and release.
  private final SharedSQLiteStatement deleteAdapter;

  public MarketDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LinkedGroupRecord>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on whatever unique or primary key the table declares
        // overwrite the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `markets` (`__id`,`id`,`name`,`code`,`rank`,`solnoToId`,`solnoToName`,`parentMarketId`,`effectivePriceListId`,`parentMarketListJson`,`referenceId`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LinkedGroupRecord value) {
        // Each field is null-checked so a null becomes SQL NULL; bindLong takes a primitive, so
        // unboxing a null Long would throw.
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getParentId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOwnerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCount());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSourceId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKind());
        }
        if (value.getRefId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRefId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getGroupId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTargetId());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL.
        final Integer _tmp;
        if (value.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM markets";
      }
    };
  }

  @Override
  public void insertAll(final List<LinkedGroupRecord> markets) {
    // All records go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch, so a list is stored entirely or not at all.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(markets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(stmt);
    }
  }

  @Override
  public LiveData<List<LinkedGroupRecord>> getAllMarkets() {
    // The statement is not released here because the tracker reruns the same statement each time
    // markets changes. It is released in finalize when the Callable is collected.
    final String _sql = "SELECT * FROM markets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the query outside a transaction; the list is recomputed while
    // observed and after each change to markets.
    return database.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<LinkedGroupRecord>>() {
      @Override
      public List<LinkedGroupRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The cursor's row count pre-sizes the list; with no rows the result is an empty list,
          // never null.
          final List<LinkedGroupRecord> _result = new ArrayList<LinkedGroupRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LinkedGroupRecord _item = __readMarket(_cursor);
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
  public List<LinkedGroupRecord> getMarketsByRank(final int marketRank) {
    // Runs once on the calling thread and blocks until all rows are read.
    final String _sql = "SELECT * FROM markets WHERE rank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, marketRank);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<LinkedGroupRecord> _result = new ArrayList<LinkedGroupRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkedGroupRecord _item = __readMarket(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used only once, so it is released together
      // with the cursor.
      _statement.release();
    }
  }

  @Override
  public List<LinkedGroupRecord> getMarketsByRankAndParent(final int marketRank,
      final Long parentId) {
    // With parentId null the condition becomes parentMarketId = NULL, which is never true in SQL,
    // so a null parent returns an empty list; getMarketsByRankAndParentLive treats null
    // differently.
    final String _sql = "SELECT * FROM markets WHERE rank = ? AND parentMarketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, marketRank);
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<LinkedGroupRecord> _result = new ArrayList<LinkedGroupRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkedGroupRecord _item = __readMarket(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LinkedGroupRecord>> getMarketsAtMaxRank() {
    // The subquery finds the highest rank first; for example, ranks 1, 2, 2 and 3 give only the
    // rank-3 rows. MAX ignores NULL ranks, and on an empty table it yields NULL, so no row matches
    // and the list is empty.
    final String _sql = "SELECT * FROM markets WHERE rank = (SELECT MAX(rank) FROM markets)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<LinkedGroupRecord>>() {
      @Override
      public List<LinkedGroupRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<LinkedGroupRecord> _result = new ArrayList<LinkedGroupRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LinkedGroupRecord _item = __readMarket(_cursor);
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
  public LiveData<String> getSolnoToNameBySite(final Long siteId) {
    // The join links markets to site_markets by market id. LIMIT 1 keeps the first matching row,
    // and with no ORDER BY which row comes first is not fixed.
    final String _sql = "SELECT m.solnoToName FROM markets m INNER JOIN site_markets sm ON m.id = sm.marketId WHERE sm.siteId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteId);
    }
    // Both tables are watched because the join depends on each, so a change to either one reruns
    // the query.
    return database.getInvalidationTracker().createLiveData(new String[]{"markets", "site_markets"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          // Null when the site has no linked market, and also when the stored solnoToName is NULL,
          // since getString returns null for a NULL column.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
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
  public LiveData<List<LinkedGroupRecord>> getMarketsByRankAndParentLive(final Integer marketRank,
      final Long parentId) {
    // The parent id is bound twice, once for the IS NULL test and once for the comparison. For
    // example, rank 2 with parent 7 returns the rank-2 rows whose parent is 7, while rank 2 with a
    // null parent drops the parent filter and returns every rank-2 row. A null rank compares rank
    // = NULL and matches nothing.
    final String _sql = "SELECT * FROM markets WHERE rank=? AND (? IS NULL OR parentMarketId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (marketRank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, marketRank);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    _argIndex = 3;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"markets"}, false, new Callable<List<LinkedGroupRecord>>() {
      @Override
      public List<LinkedGroupRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<LinkedGroupRecord> _result = new ArrayList<LinkedGroupRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LinkedGroupRecord _item = __readMarket(_cursor);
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

  // Maps the current cursor row to a new LinkedGroupRecord, using the same column-to-field pairing
  // as bind. Columns are found by name, so any SELECT that returns these columns works.
  // getColumnIndex gives -1 for an absent column, and that field is then left unset.
  private LinkedGroupRecord __readMarket(final Cursor _cursor) {
    final int _cursorIndexOfParentId = _cursor.getColumnIndex("__id");
    final int _cursorIndexOfOwnerId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("name");
    final int _cursorIndexOfSubtitle = _cursor.getColumnIndex("code");
    final int _cursorIndexOfCount = _cursor.getColumnIndex("rank");
    final int _cursorIndexOfSourceId = _cursor.getColumnIndex("solnoToId");
    final int _cursorIndexOfKind = _cursor.getColumnIndex("solnoToName");
    final int _cursorIndexOfRefId = _cursor.getColumnIndex("parentMarketId");
    final int _cursorIndexOfGroupId = _cursor.getColumnIndex("effectivePriceListId");
    final int _cursorIndexOfCode = _cursor.getColumnIndex("parentMarketListJson");
    final int _cursorIndexOfTargetId = _cursor.getColumnIndex("referenceId");
    final int _cursorIndexOfActive = _cursor.getColumnIndex("isDeleted");
    final LinkedGroupRecord _item = new LinkedGroupRecord();
    if (_cursorIndexOfParentId != -1) {
      final Long _tmpParentId;
      // Numeric columns are checked with isNull first because getLong and getInt could return 0
      // for NULL, turning a missing id into 0.
      if (_cursor.isNull(_cursorIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
      }
      _item.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (_cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
      }
      _item.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      // Text columns need no null check because getString already yields null for a NULL column.
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfSubtitle != -1) {
      final String _tmpSubtitle;
      _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
      _item.setSubtitle(_tmpSubtitle);
    }
    if (_cursorIndexOfCount != -1) {
      final Integer _tmpCount;
      if (_cursor.isNull(_cursorIndexOfCount)) {
        _tmpCount = null;
      } else {
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
      }
      _item.setCount(_tmpCount);
    }
    if (_cursorIndexOfSourceId != -1) {
      final Long _tmpSourceId;
      if (_cursor.isNull(_cursorIndexOfSourceId)) {
        _tmpSourceId = null;
      } else {
        _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
      }
      _item.setSourceId(_tmpSourceId);
    }
    if (_cursorIndexOfKind != -1) {
      final String _tmpKind;
      _tmpKind = _cursor.getString(_cursorIndexOfKind);
      _item.setKind(_tmpKind);
    }
    if (_cursorIndexOfRefId != -1) {
      final Long _tmpRefId;
      if (_cursor.isNull(_cursorIndexOfRefId)) {
        _tmpRefId = null;
      } else {
        _tmpRefId = _cursor.getLong(_cursorIndexOfRefId);
      }
      _item.setRefId(_tmpRefId);
    }
    if (_cursorIndexOfGroupId != -1) {
      final Long _tmpGroupId;
      if (_cursor.isNull(_cursorIndexOfGroupId)) {
        _tmpGroupId = null;
      } else {
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
      }
      _item.setGroupId(_tmpGroupId);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmpCode;
      _tmpCode = _cursor.getString(_cursorIndexOfCode);
      _item.setCode(_tmpCode);
    }
    if (_cursorIndexOfTargetId != -1) {
      final Long _tmpTargetId;
      if (_cursor.isNull(_cursorIndexOfTargetId)) {
        _tmpTargetId = null;
      } else {
        _tmpTargetId = _cursor.getLong(_cursorIndexOfTargetId);
      }
      _item.setTargetId(_tmpTargetId);
    }
    if (_cursorIndexOfActive != -1) {
      final Boolean _tmpActive;
      final Integer _tmp;
      if (_cursor.isNull(_cursorIndexOfActive)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getInt(_cursorIndexOfActive);
      }
      // Reverses the insert encoding: NULL stays null, 0 becomes false, and any other integer, not
      // just 1, becomes true.
      _tmpActive = _tmp == null ? null : _tmp != 0;
      _item.setActive(_tmpActive);
    }
    return _item;
  }
}
