/*
 * Stores and reads ArticleRecord rows in the distribution_center table through Room. The
 * constructor builds two reusable pieces tied to the given RoomDatabase: an insertion adapter that
 * binds each record into an INSERT OR REPLACE, and a shared DELETE statement. clear and insert
 * each run in their own transaction, and replaceAll wraps both in an outer one. observeAll returns
 * a LiveData that re-reads the whole table through cursorToDistributionCenter whenever Room
 * reports that the table changed.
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

import app.model2.ArticleRecord;

public final class DistributionCenterRoomDao extends DistributionCenterDao {
  private final RoomDatabase database;

  /**
   * Binds every record of a list in turn to one compiled insert that Room reuses for this
   * database.
   */
  private final EntityInsertionAdapter<ArticleRecord> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public DistributionCenterRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ArticleRecord>(database) {
      @Override
      public String createQuery() {
        // The eight placeholders are filled by bind below in this order: parentId to __id, ownerId
        // to id, title to name, subtitle to code, summary to contactPerson, note to address, url
        // to contactNo, published to active. A row that conflicts with an existing one on a unique
        // or primary-key column replaces it instead of failing.
        return "INSERT OR REPLACE INTO `distribution_center` (`__id`,`id`,`name`,`code`,`contactPerson`,`address`,`contactNo`,`active`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ArticleRecord value) {
        // The two ids are nullable Longs; a null one is stored as SQL NULL, since bindLong takes a
        // primitive long.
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

        // Each text column goes through bindNull when null and through bindString otherwise, so bindString never receives
        // null.
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }

        if (value.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubtitle());
        }

        if (value.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSummary());
        }

        if (value.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getNote());
        }

        if (value.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUrl());
        }

        // Writes a three-state Boolean to column 8: TRUE binds 1, FALSE binds 0, and null stays
        // SQL NULL rather than becoming 0.
        final Integer _tmp;
        if (value.getPublished() == null) {
          _tmp = null;
        } else {
          _tmp = value.getPublished() ? 1 : 0;
        }

        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp);
        }
      }
    };
    // One compiled DELETE that Room hands out through acquire and takes back through release, so
    // repeated clear calls reuse it.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM distribution_center";
        return _query;
      }
    };
  }

  /**
   * Builds one ArticleRecord from the cursor's current row, the reverse of bind above. Columns are
   * looked up by name, and a column missing from the result (index -1) leaves that field as new
   * ArticleRecord sets it. Example: a row with __id 3, id 17, name "North" and active 1 gives
   * parentId 3, ownerId 17, title "North" and published true.
   */
  private ArticleRecord cursorToDistributionCenter(Cursor cursor) {
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");
    int colCode = cursor.getColumnIndex("code");
    int colContactPerson = cursor.getColumnIndex("contactPerson");
    int colAddress = cursor.getColumnIndex("address");
    int colContactNo = cursor.getColumnIndex("contactNo");
    int colActive = cursor.getColumnIndex("active");

    ArticleRecord distributionCenter = new ArticleRecord();

    // isNull is checked first so a NULL id becomes a null Long instead of being read with getLong.
    if (colId != -1) {
      distributionCenter.setParentId(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }
    if (colIdField != -1) {
      distributionCenter.setOwnerId(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      distributionCenter.setTitle(cursor.getString(colName));
    }
    if (colCode != -1) {
      distributionCenter.setSubtitle(cursor.getString(colCode));
    }
    if (colContactPerson != -1) {
      distributionCenter.setSummary(cursor.getString(colContactPerson));
    }
    if (colAddress != -1) {
      distributionCenter.setNote(cursor.getString(colAddress));
    }
    if (colContactNo != -1) {
      distributionCenter.setUrl(cursor.getString(colContactNo));
    }
    if (colActive != -1) {
      final Integer _tmp;
      if (cursor.isNull(colActive)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(colActive);
      }
      // Any non-zero value reads as true, 0 as false and NULL as null, so a stored 2 comes back as
      // true.
      distributionCenter.setPublished(_tmp == null ? null : _tmp != 0);
    }
    return distributionCenter;
  }

  @Override
  public void clear() {
    // Room's check that the caller is not inside a suspending (coroutine) transaction, made before
    // the statement is taken.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is handed back in finally after the transaction ends, so a failed delete
      // still returns it for reuse.
      clearStatement.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<ArticleRecord> upsertDistributionCenterList) {
    // Both the clear and the insert in super.replaceAll run between beginTransaction() and endTransaction(). endTransaction() is in
    // finally, so it also runs on failure.
    this.database.beginTransaction();
    try {
      // clear and insert nest their own transactions inside this one, so if insert throws,
      // setTransactionSuccessful here is skipped and the delete made by clear is rolled back with
      // it.
      super.replaceAll(upsertDistributionCenterList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<ArticleRecord>> observeAll() {
    final String _sql = "SELECT * FROM distribution_center";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells Room's invalidation tracker which changes make the LiveData run call
    // again; false means call runs outside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distribution_center"}, false, new Callable<List<ArticleRecord>>() {
      @Override
      public List<ArticleRecord> call() {
        // Runs each time the LiveData is active and the table was invalidated; every run opens a
        // fresh cursor over the same prepared query and closes it before returning.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ArticleRecord> _result = new ArrayList<ArticleRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleRecord _item;
            _item = cursorToDistributionCenter(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this callable is garbage-collected, because
        // the LiveData may re-run call for as long as it lives.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<ArticleRecord> distributionCenters) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds and executes once per list element; an empty list inserts nothing and
      // commits an empty transaction.
      this.insertionAdapter.insert(distributionCenters);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
