package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.Token;

/**
 * Room implementation of TourTypeDao over the tour_types table. Here __id and id are separate
 * columns.
 */
public final class TourTypeRoomDao extends TourTypeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Token> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public TourTypeRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Token>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row that conflicts on a key. bind() fills the placeholders in
        // this column order.
        return "INSERT OR REPLACE INTO `tour_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(n0.f_2 statement, Token value) {
        if (value.getLocalId() == null) {
          statement.Q(1);
        } else {
          statement.B(1, value.getLocalId());
        }

        if (value.getId() == null) {
          statement.Q(2);
        } else {
          statement.B(2, value.getId());
        }

        if (value.getName() == null) {
          statement.Q(3);
        } else {
          statement.k(3, value.getName());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM tour_types";
        return _query;
      }
    };
  }

  private Token cursorToTourType(Cursor cursor) {
    // A column absent from the result gives -1, and that field is left unset.
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");

    Token tourType = new Token();

    if (colId != -1) {
      tourType.setLocalId(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }

    if (colIdField != -1) {
      tourType.setId(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      tourType.setName(cursor.getString(colName));
    }

    return tourType;
  }

  @Override
  public void clear() {
    this.database.b();
    // The shared statement is taken here and handed back in finally, so it is returned even when
    // execution throws.
    final n0.f_2 stmt = clearStatement.a();
    this.database.c();
    try {
      stmt.o();
      this.database.u();
    } finally {
      this.database.g();
      clearStatement.release(stmt);
    }
  }

  @Override
  public void replaceAll(List<Token> upsertTourTypeList) {
    // Both the clear and the insert in super.replaceAll run between c() and g(). g() is in
    // finally, so it also runs on failure.
    this.database.c();
    try {
      super.replaceAll(upsertTourTypeList);
      this.database.u();
    } finally {
      this.database.g();
    }
  }

  @Override
  public LiveData<List<Token>> observeAll() {
    final String _sql = "SELECT * FROM tour_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // "tour_types" names the table this LiveData depends on.
    return this.database.i().d(new String[] {"tour_types"}, false, new Callable<List<Token>>() {
      @Override
      public List<Token> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
        // Every call() reuses the query object, so it is released only when the callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<Token> tourTypes) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.insert(tourTypes);
      this.database.u();
    } finally {
      this.database.g();
    }
  }
}
