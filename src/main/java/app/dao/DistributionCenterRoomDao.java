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

import app.model2.ArticleRecord;

/**
 * Room implementation of DistributionCenterDao over the distribution_center table. Here __id and
 * id are separate columns.
 */
public final class DistributionCenterRoomDao extends DistributionCenterDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ArticleRecord> insertionAdapter;

  private final SharedSQLiteStatement clearStatement;

  public DistributionCenterRoomDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ArticleRecord>(database) {
      @Override
      public String d() {
        // OR REPLACE overwrites a row that conflicts on a key. bind() fills the eight placeholders
        // in this exact column order.
        return "INSERT OR REPLACE INTO `distribution_center` (`__id`,`id`,`name`,`code`,`contactPerson`,`address`,`contactNo`,`active`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(n0.f_2 statement, ArticleRecord value) {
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

        // Each text column goes through Q when null and through k otherwise, so k never receives
        // null.
        if (value.getName() == null) {
          statement.Q(3);
        } else {
          statement.k(3, value.getName());
        }

        if (value.getCode() == null) {
          statement.Q(4);
        } else {
          statement.k(4, value.getCode());
        }

        if (value.getContactPerson() == null) {
          statement.Q(5);
        } else {
          statement.k(5, value.getContactPerson());
        }

        if (value.getAddress() == null) {
          statement.Q(6);
        } else {
          statement.k(6, value.getAddress());
        }

        if (value.getContactNo() == null) {
          statement.Q(7);
        } else {
          statement.k(7, value.getContactNo());
        }

        // active has three states: true is stored as 1, false as 0, and null stays NULL.
        final Integer _tmp;
        if (value.getActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActive() ? 1 : 0;
        }

        if (_tmp == null) {
          statement.Q(8);
        } else {
          statement.B(8, _tmp);
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM distribution_center";
        return _query;
      }
    };
  }

  private ArticleRecord cursorToDistributionCenter(Cursor cursor) {
    // A column absent from the result gives -1, and that field is left unset instead of failing.
    int colId = cursor.getColumnIndex("__id");
    int colIdField = cursor.getColumnIndex("id");
    int colName = cursor.getColumnIndex("name");
    int colCode = cursor.getColumnIndex("code");
    int colContactPerson = cursor.getColumnIndex("contactPerson");
    int colAddress = cursor.getColumnIndex("address");
    int colContactNo = cursor.getColumnIndex("contactNo");
    int colActive = cursor.getColumnIndex("active");

    ArticleRecord distributionCenter = new ArticleRecord();

    if (colId != -1) {
      distributionCenter.setLocalId(cursor.isNull(colId) ? null : cursor.getLong(colId));
    }
    if (colIdField != -1) {
      distributionCenter.setId(cursor.isNull(colIdField) ? null : cursor.getLong(colIdField));
    }

    if (colName != -1) {
      distributionCenter.setName(cursor.getString(colName));
    }
    if (colCode != -1) {
      distributionCenter.setCode(cursor.getString(colCode));
    }
    if (colContactPerson != -1) {
      distributionCenter.setContactPerson(cursor.getString(colContactPerson));
    }
    if (colAddress != -1) {
      distributionCenter.setAddress(cursor.getString(colAddress));
    }
    if (colContactNo != -1) {
      distributionCenter.setContactNo(cursor.getString(colContactNo));
    }
    if (colActive != -1) {
      // A stored NULL reads back as null rather than false, and any nonzero value reads as true.
      final Integer _tmp;
      if (cursor.isNull(colActive)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(colActive);
      }
      distributionCenter.setActive(_tmp == null ? null : _tmp != 0);
    }
    return distributionCenter;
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
  public void replaceAll(List<ArticleRecord> upsertDistributionCenterList) {
    // Both the clear and the insert in super.replaceAll run between c() and g(). g() is in
    // finally, so it also runs on failure.
    this.database.c();
    try {
      super.replaceAll(upsertDistributionCenterList);
      this.database.u();
    } finally {
      this.database.g();
    }
  }

  @Override
  public LiveData<List<ArticleRecord>> observeAll() {
    final String _sql = "SELECT * FROM distribution_center";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // "distribution_center" names the table this LiveData depends on.
    return this.database.i().d(new String[] {"distribution_center"}, false, new Callable<List<ArticleRecord>>() {
      @Override
      public List<ArticleRecord> call() {
        final Cursor _cursor = m0.c_2.b(database, _statement, false, null);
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
        // Every call() reuses the query object, so it is released only when the callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<ArticleRecord> distributionCenters) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.insert(distributionCenters);
      this.database.u();
    } finally {
      this.database.g();
    }
  }
}
