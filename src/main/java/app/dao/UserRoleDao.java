package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q_2;

import app.model2.SerialLabelRecord;
import sqlite.SqliteStatement;
import util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the user_roles table, built the same way as the other generated DAOs in this package.
 */
public final class UserRoleDao extends TaskDao {
  private final j_2 database;

  private final c_2<SerialLabelRecord> insertionAdapter;

  private final q_2 deleteAllStatement;

  public UserRoleDao(final j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<SerialLabelRecord>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE overwrites a row that collides on a primary or unique key instead of
        // failing.
        return "INSERT OR REPLACE INTO `user_roles` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void g(final SqliteStatement statement, final SerialLabelRecord entity) {
        // Index order must match the column list in d(): 1 is __id, 2 is id, 3 is name. Nulls
        // become SQL NULL.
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
        final String _query = "DELETE FROM user_roles";
        return _query;
      }
    };
  }

  private SerialLabelRecord __entityCursorConverter_aoAppModel2SerialLabelRecord(
      final Cursor cursor) {
    // A column missing from the cursor gives -1, and its setter is skipped.
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final SerialLabelRecord _entity = new SerialLabelRecord();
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
      database.g();
      // f() gets the statement back whether or not the delete succeeded.
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<SerialLabelRecord> list) {
    // Wraps the base delete-then-insert in one c()/g() pair. u() runs only if neither step throws.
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
  public LiveData<List<SerialLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM user_roles";
    final m_2 _statement = m_2.l(_sql, 0);
    // The table list here must name the table queried in _sql.
    return database.i().d(new String[] {"user_roles"}, false, new Callable<List<SerialLabelRecord>>() {
      @Override
      public List<SerialLabelRecord> call() {
        final Cursor _cursor = CursorUtil.query(database, _statement, false, null);
        try {
          // An empty table yields an empty list rather than null.
          final List<SerialLabelRecord> _result = new ArrayList<SerialLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            SerialLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2SerialLabelRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        }
        finally {
          // The finally block closes the cursor even when conversion of a row throws.
          _cursor.close();
        }
      }

      // The statement is tied to this callable and released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<SerialLabelRecord> list) {
    database.b();
    database.c();
    try {
      // A throw from h skips u(), and g() still runs.
      insertionAdapter.h(list);
      database.u();
    }
    finally {
      database.g();
    }
  }
}
