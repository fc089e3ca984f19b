/*
 * Implements the product group DAO directly on Room for the product_groups table. Writes go
 * through a prepared INSERT OR REPLACE adapter and a shared DELETE statement, each inside its own
 * transaction. replaceAll opens an outer transaction around both, so the delete and the insert
 * commit or roll back together. Reads return LiveData that reruns SELECT * whenever Room's
 * invalidation tracker sees product_groups change, mapping each row with cursorToProductGroup. The
 * write paths must run off the main thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.SlottedLabelRecord;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of {@link ProductGroupDao}
 *
 */
@SuppressWarnings("unchecked")
public final class ProductGroupDaoImpl extends ProductGroupDao {
  private final RoomDatabase database;

  /**
   * This prepared insert is reused for every record. Because it is INSERT OR REPLACE, a record
   * that clashes with an existing key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<SlottedLabelRecord> insertionAdapter;

  /**
   * Shared statement for the full-table delete. It is acquired and released around each use, so
   * the compiled statement can be reused.
   */
  private final SharedSQLiteStatement clearQuery;

  public ProductGroupDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SlottedLabelRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_groups` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SlottedLabelRecord value) {
        // Bind positions follow the column list: parent id goes to __id, owner id to id, and label
        // to name. A null field is stored as SQL NULL.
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
    this.clearQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_groups";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws here when called on the main thread, unless the database allows main-thread
    // queries.
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.clearQuery.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released only after the transaction ends, which frees it for the next
      // deleteAll.
      this.clearQuery.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<SlottedLabelRecord> groups) {
    // The transactions opened inside deleteAll and insertAll join this one. If the insert throws,
    // the delete is rolled back too and the old groups remain.
    this.database.beginTransaction();
    try {
      super.replaceAll(groups);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<SlottedLabelRecord>> getLiveGroups() {
    final String _sql = "SELECT * FROM product_groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried here. The callable runs when the LiveData is observed and again after
    // each change to product_groups, producing a fresh list each time.
    return database.getInvalidationTracker().createLiveData(new String[]{"product_groups"}, false, new Callable<List<SlottedLabelRecord>>() {
      @Override
      public List<SlottedLabelRecord> call() throws Exception {
        // The cursor is closed after every run. The acquired query statement is kept for reruns
        // and released only in finalize.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<SlottedLabelRecord> _result = new ArrayList<SlottedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SlottedLabelRecord _item;
            _item = cursorToProductGroup(_cursor);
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
  public LiveData<List<SlottedLabelRecord>> observeGroups() {
    // Same query and mapping as getLiveGroups; each call builds its own LiveData and statement.
    final String _sql = "SELECT * FROM product_groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"product_groups"}, false, new Callable<List<SlottedLabelRecord>>() {
      @Override
      public List<SlottedLabelRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<SlottedLabelRecord> _result = new ArrayList<SlottedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SlottedLabelRecord _item;
            _item = cursorToProductGroup(_cursor);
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
  public void insertAll(final List<SlottedLabelRecord> groups) {
    // Inserts the whole list in one transaction, so either all records are written or none. The
    // adapter binds each record in turn.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(groups);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Looks columns up by name and skips any the cursor lacks, leaving that field unset. NULL ids
   * become null rather than 0.
   */
  private SlottedLabelRecord cursorToProductGroup(final Cursor cursor) {
    final int _cursorIndexOfParentId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfOwnerId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLabel = cursor.getColumnIndex("name");
    final SlottedLabelRecord _item = new SlottedLabelRecord();
    if (_cursorIndexOfParentId != -1) {
      final Long _tmpParentId;
      if (cursor.isNull(_cursorIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
      }
      _item.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfOwnerId != -1) {
      final Long _tmpOwnerId;
      if (cursor.isNull(_cursorIndexOfOwnerId)) {
        _tmpOwnerId = null;
      } else {
        _tmpOwnerId = cursor.getLong(_cursorIndexOfOwnerId);
      }
      _item.setOwnerId(_tmpOwnerId);
    }
    if (_cursorIndexOfLabel != -1) {
      _item.setLabel(cursor.getString(_cursorIndexOfLabel));
    }
    return _item;
  }
}
