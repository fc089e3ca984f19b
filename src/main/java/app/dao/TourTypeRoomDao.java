/*
 * Stores and reads Token rows in the tour_types table through Room. The constructor prepares an
 * INSERT OR REPLACE adapter and a shared DELETE on the given RoomDatabase. clear and insert each
 * use their own transaction, replaceAll nests both inside one outer transaction, and observeAll
 * hands out a LiveData that re-maps every row through cursorToTourType when Room reports the table
 * changed.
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

import app.model2.Token;

public final class TourTypeRoomDao extends TourTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Token> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public TourTypeRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Token>(database) {
      @Override
      public String createQuery() {
        // bind maps issuedAt to __id, expiresAt to id and value to name; a row conflicting on a
        // unique or primary-key column is replaced.
        return "INSERT OR REPLACE INTO `tour_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Token value) {
        // Null Longs and a null value go through bindNull, since bindLong needs a primitive long
        // and would fail to unbox null.
        if (value.getIssuedAt() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIssuedAt());
        }

        if (value.getExpiresAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getExpiresAt());
        }

        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tour_types";
        return _query;
      }
    };
  }

  /**
   * Reverses bind: a row with __id 2, id 40 and name "Day" yields issuedAt 2, expiresAt 40 and
   * value "Day". Each getColumnIndex that returns -1 skips its field.
   */
  private Token cursorToTourType(Cursor cursor) {
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");

    Token tourType = new Token();

    if (colId != -1) {
      // isNull is checked first so a NULL column gives a null Long rather than a value read with
      // getLong.
      tourType.setIssuedAt(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }

    if (colIdField != -1) {
      tourType.setExpiresAt(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      tourType.setValue(cursor.getString(colName));
    }

    return tourType;
  }

  @Override
  public void clear() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    this.database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released in finally after the transaction ends, so the shared statement goes back for
      // reuse even if the delete throws.
      clearStatement.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<Token> upsertTourTypeList) {
    // Both the clear and the insert in super.replaceAll run between beginTransaction() and endTransaction(). endTransaction() is in
    // finally, so it also runs on failure.
    this.database.beginTransaction();
    try {
      // A throw from insert here skips setTransactionSuccessful, so the delete made by clear rolls
      // back with it and the old tokens remain.
      super.replaceAll(upsertTourTypeList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Token>> observeAll() {
    final String _sql = "SELECT * FROM tour_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"tour_types"}, false, new Callable<List<Token>>() {
      @Override
      public List<Token> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Token> _result = new ArrayList<Token>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Token _item;
            _item = cursorToTourType(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays held for as long as the LiveData may re-run call and is released
        // only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<Token> tourTypes) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(tourTypes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
