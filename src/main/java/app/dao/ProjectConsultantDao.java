package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q_2;

import app.model2.LinkedLabelRecord;
import sqlite.SqliteStatement;
import util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the project_consultants table. Every write runs between database.c() and database.g(),
 * and g() always sits in a finally block.
 */
public final class ProjectConsultantDao extends OrderDao {
  private final j_2 database;

  private final c_2<LinkedLabelRecord> insertionAdapter;

  private final q_2 deleteAllStatement;

  public ProjectConsultantDao(final j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<LinkedLabelRecord>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row that collides on a primary or unique key is overwritten,
        // not rejected, so sending the same records again does not fail.
        return "INSERT OR REPLACE INTO `project_consultants` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void g(final SqliteStatement statement, final LinkedLabelRecord entity) {
        // Placeholders are 1-based and follow the column list in d(): 1 is __id, 2 is id, 3 is
        // name. A null field is bound as SQL NULL.
        if (entity.getCompoundId() == null) {
          statement.bindNull(1);
        }
         else {
          statement.bindLong(1, entity.getCompoundId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        }
         else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        }
         else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    this.deleteAllStatement = new q_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM project_consultants";
        return _query;
      }
    };
  }

  private LinkedLabelRecord __entityCursorConverter_aoAppModel2LinkedLabelRecord(
      final Cursor cursor) {
    // getColumnIndex gives -1 for a column missing from the result. The matching setter is then
    // skipped, so that field keeps whatever the constructor set.
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final LinkedLabelRecord _entity = new LinkedLabelRecord();
    final Long _tmpCompoundId;
    if (_cursorIndexOfCompoundId != -1) {
      if (cursor.isNull(_cursorIndexOfCompoundId)) {
        _tmpCompoundId = null;
      }
       else {
        _tmpCompoundId = cursor.getLong(_cursorIndexOfCompoundId);
      }
      _entity.setCompoundId(_tmpCompoundId);
    }
    final Long _tmpId;
    if (_cursorIndexOfId != -1) {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      }
       else {
        _tmpId = cursor.getLong(_cursorIndexOfId);
      }
      _entity.setId(_tmpId);
    }
    final String _tmpName;
    if (_cursorIndexOfName != -1) {
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    return _entity;
  }

  @Override
  public void deleteAll() {
    database.b();
    final SqliteStatement _stmt = deleteAllStatement.a();
    database.c();
    try {
      _stmt.executeUpdateDelete();
      database.u();
    }
    finally {
      // The statement from a() is handed back through f() even when the delete throws.
      database.g();
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<LinkedLabelRecord> list) {
    // deleteAll and insert share this one c()/g() pair. u() is reached only if both return
    // normally.
    database.c();
    try {
      super.replaceAll(list);
      database.u();
    }
    finally {
      database.g();
    }
  }

  @Override
  public LiveData<List<LinkedLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM project_consultants";
    final m_2 _statement = m_2.l(_sql, 0);
    // Keep this table list in step with the table read in _sql.
    return database.i().d(new String[] {"project_consultants"}, false, new Callable<List<LinkedLabelRecord>>() {
      @Override
      public List<LinkedLabelRecord> call() {
        final Cursor _cursor = CursorUtil.query(database, _statement, false, null);
        try {
          // Sized from getCount. An empty table gives an empty list, never null.
          final List<LinkedLabelRecord> _result = new ArrayList<LinkedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            LinkedLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2LinkedLabelRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        }
        finally {
          // Closed in finally so a failing row conversion still releases the cursor.
          _cursor.close();
        }
      }

      // _statement lives as long as this callable and is released only when the callable is
      // collected, so every run of call() reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<LinkedLabelRecord> list) {
    database.b();
    database.c();
    try {
      // A throw from h skips u(), but g() still runs.
      insertionAdapter.h(list);
      database.u();
    }
    finally {
      database.g();
    }
  }
}
