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

import app.model2.ChildLabelRecord;

/**
 * Room implementation of ProductLineDao over the product_lines table. Here __id and id are
 * separate columns.
 */
public final class ProductLineRoomDao extends ProductLineDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChildLabelRecord> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public ProductLineRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChildLabelRecord>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row that conflicts on a key. bind() fills the three placeholders
        // in this column order.
        return "INSERT OR REPLACE INTO `product_lines` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(n0.f_2 statement, ChildLabelRecord value) {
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
        final String _query = "DELETE FROM product_lines";
        return _query;
      }
    };
  }

  private ChildLabelRecord cursorToProductLine(Cursor cursor) {
    // A column absent from the result gives -1, and that field is left unset.
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");

    ChildLabelRecord productLine = new ChildLabelRecord();


    if (colId != -1) {
      productLine.setLocalId(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }
    if (colIdField != -1) {
      productLine.setId(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      productLine.setName(cursor.getString(colName));
    }
    return productLine;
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
  public void replaceAll(List<ChildLabelRecord> upsertProductLineList) {
    // Both the clear and the insert in super.replaceAll run between c() and g(). g() is in
    // finally, so it also runs on failure.
    this.database.c();
    try {
      super.replaceAll(upsertProductLineList);
      this.database.u();
    } finally {
      this.database.g();
    }
  }

  @Override
  public LiveData<List<ChildLabelRecord>> observeAll() {
    final String _sql = "SELECT * FROM product_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // "product_lines" names the table this LiveData depends on.
    return this.database.i().d(new String[] {"product_lines"}, false, new Callable<List<ChildLabelRecord>>() {
      @Override
      public List<ChildLabelRecord> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
        // Every call() reuses the query object, so it is released only when the callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChildLabelRecord>> observeAllRows() {
    // Runs the same query and row mapping as observeAll, but with its own query object and
    // LiveData.
    final String _sql = "SELECT * FROM product_lines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.i().d(new String[] {"product_lines"}, false, new Callable<List<ChildLabelRecord>>() {
      @Override
      public List<ChildLabelRecord> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.insert(productLines);
      this.database.u();
    } finally {
      this.database.g();
    }
  }
}
