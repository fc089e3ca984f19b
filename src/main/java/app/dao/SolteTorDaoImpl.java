/*
 * Room implementation of the tour purpose DAO for the tour_purposes table, mapping Flag objects to
 * rows. Inserts use a prepared INSERT OR REPLACE adapter and deletes use a shared DELETE
 * statement, each in its own transaction. replaceAll opens an outer transaction, so clearing and
 * reinserting commit or roll back together. getLiveTourPurposes returns LiveData of the active
 * rows, queried again whenever Room's invalidation tracker reports a change to tour_purposes. The
 * write paths must run off the main thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model2.Flag;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SolteTorDaoImpl extends SolteTorDao {
  private final RoomDatabase database;

  /**
   * Binds version to __id, limit to id, name to name and enabled to active, in the order of the
   * column list. A row that clashes with an existing key is replaced.
   */
  private final EntityInsertionAdapter<Flag> insertionAdapter;

  /**
   * Shared full-table delete statement. It is acquired and released around each deleteAll, so the
   * compiled statement is reused.
   */
  private final SharedSQLiteStatement clearQuery;

  public SolteTorDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Flag>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tour_purposes` (`__id`,`id`,`name`,`active`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Flag value) {
        if (value.getVersion() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getVersion());
        }
        if (value.getLimit() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getLimit());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final Integer _tmp;
        // Enabled is stored as 1 for true, 0 for false, and NULL when unset.
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.clearQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tour_purposes";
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
      this.clearQuery.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Flag> groups) {
    // The transactions inside deleteAll and insertAll join this one. If the insert throws, the
    // delete is rolled back and the previous tour purposes remain.
    this.database.beginTransaction();
    try {
      super.replaceAll(groups);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Flag>> getLiveTourPurposes() {
    // Only rows with active=1 are returned, so purposes stored with active 0 or NULL are left out.
    final String _sql = "SELECT * FROM tour_purposes WHERE active=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the LiveData is observed and after each change to tour_purposes. The
    // acquired statement is kept for those reruns until finalize releases it.
    return database.getInvalidationTracker().createLiveData(new String[]{"tour_purposes"}, false, new Callable<List<Flag>>() {
      @Override
      public List<Flag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Flag> _result = new ArrayList<Flag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Flag _item;
            _item = cursorToSolteTor(_cursor);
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
  public void insertAll(final List<Flag> tourPurposes) {
    // Inserts the whole list in one transaction, so either every purpose is written or none.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(tourPurposes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Looks columns up by name and skips any the cursor lacks, leaving that field unset. NULL
   * numbers become null rather than 0.
   */
  private Flag cursorToSolteTor(final Cursor cursor) {
    final int _cursorIndexOfVersion = cursor.getColumnIndex("__id");
    final int _cursorIndexOfLimit = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfEnabled = cursor.getColumnIndex("active");
    final Flag _item = new Flag();
    if (_cursorIndexOfVersion != -1) {
      final Long _tmpVersion;
      if (cursor.isNull(_cursorIndexOfVersion)) {
        _tmpVersion = null;
      } else {
        _tmpVersion = cursor.getLong(_cursorIndexOfVersion);
      }
      _item.setVersion(_tmpVersion);
    }
    if (_cursorIndexOfLimit != -1) {
      final Long _tmpLimit;
      if (cursor.isNull(_cursorIndexOfLimit)) {
        _tmpLimit = null;
      } else {
        _tmpLimit = cursor.getLong(_cursorIndexOfLimit);
      }
      _item.setLimit(_tmpLimit);
    }
    if (_cursorIndexOfName != -1) {
      _item.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfEnabled != -1) {
      final Boolean _tmpEnabled;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfEnabled)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfEnabled);
      }
      if (_tmp == null) {
        _tmpEnabled = null;
      } else {
        // Any non-zero value reads as true and NULL reads as null, so a stored 1 or 0 round-trips
        // to the same Boolean.
        _tmpEnabled = _tmp != 0;
      }
      _item.setEnabled(_tmpEnabled);
    }
    return _item;
  }
}
