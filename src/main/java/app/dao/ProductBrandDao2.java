package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model2.DescribedNameRecord;

/**
 * Maps DescribedNameRecord to product_brands as ownerId to __id, parentId to id, name to name and
 * description to iconUrl.
 */
public final class ProductBrandDao2 extends SiteDao {
  private final j_2 database;

  private final c_2<DescribedNameRecord> insertionAdapter;

  private final q_2 deleteAdapter;

  public ProductBrandDao2(final j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<DescribedNameRecord>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE replaces a conflicting row instead of failing on it.
        return "INSERT OR REPLACE INTO `product_brands` (`__id`,`id`,`name`,`iconUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final n0.f_2 statement, final DescribedNameRecord value) {
        if (value.getOwnerId() == null) {
          statement.Q(1);
        } else {
          statement.B(1, value.getOwnerId());
        }
        if (value.getParentId() == null) {
          statement.Q(2);
        } else {
          statement.B(2, value.getParentId());
        }
        if (value.getName() == null) {
          statement.Q(3);
        } else {
          statement.k(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.Q(4);
        } else {
          statement.k(4, value.getDescription());
        }
      }
    };
    this.deleteAdapter = new q_2(database) {
      @Override
      public String d() {
        return "DELETE FROM product_brands";
      }
    };
  }

  /**
   * Columns are looked up by name, and a missing column (-1) leaves its field unset. isNull is
   * checked first, so a NULL key stays null instead of being read as a number.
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
    this.database.b();
    final n0.f_2 stmt = this.deleteAdapter.a();
    database.c();
    try {
      stmt.o();
      // u() is reached only if o() returns. g() and f(stmt) run in finally even when o() throws.
      database.u();
    } finally {
      database.g();
      deleteAdapter.f(stmt);
    }
  }

  @Override
  public void replaceAll(List<DescribedNameRecord> list) {
    database.c();
    try {
      // super.replaceAll runs between c() and g(), and u() is called only after it returns
      // normally.
      super.replaceAll(list);
      database.u();
    } finally {
      database.g();
    }
  }

  @Override
  public LiveData<List<DescribedNameRecord>> getAll() {
    final String _sql = "SELECT * FROM product_brands";

    // getAll and observeAll build the same query over product_brands.
    final m_2 _statement = m_2.l(_sql, 0);

    return database.i().d(new String[]{"product_brands"}, false, new Callable<List<DescribedNameRecord>>() {
      @Override
      public List<DescribedNameRecord> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
        // _statement is reused by every call(), so it is released only in finalize.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DescribedNameRecord>> observeAll() {
    final String _sql = "SELECT * FROM product_brands";

    final m_2 _statement = m_2.l(_sql, 0);

    return database.i().d(new String[]{"product_brands"}, false, new Callable<List<DescribedNameRecord>>() {
      @Override
      public List<DescribedNameRecord> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
    database.b();
    // b() and c() come before the inserts, and g() runs in finally whether or not h(list) throws.
    database.c();
    try {
      insertionAdapter.h(list);
      database.u();
    } finally {
      database.g();
    }
  }
}
