package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q_2;

import app.model2.TaggedLabelRecord;
import sqlite.SqliteStatement;
import util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the project_demand_document_types table. Each write sits between database.c() and
 * database.g(), with g() in a finally block.
 */
public final class BrareZaDocumentTypeDao extends BrareZaDocumentTypeBaseDao {
  private final j_2 database;

  private final c_2<TaggedLabelRecord> insertionAdapter;

  private final q_2 deleteAllStatement;

  public BrareZaDocumentTypeDao(final j_2 database) {
    this.database = database;
    this.insertionAdapter = new c_2<TaggedLabelRecord>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE overwrites a row whose primary or unique key collides, so repeated
        // records replace rather than fail.
        return "INSERT OR REPLACE INTO `project_demand_document_types` (`__id`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void g(final SqliteStatement statement, final TaggedLabelRecord entity) {
        // Placeholders are 1-based in the order of the column list in d(): 1 is __id, 2 is id, 3
        // is name. A null field binds SQL NULL.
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
        final String _query = "DELETE FROM project_demand_document_types";
        return _query;
      }
    };
  }

  private TaggedLabelRecord __entityCursorConverter_aoAppModel2TaggedLabelRecord(
      final Cursor cursor) {
    // getColumnIndex yields -1 when a column is absent from the result. That setter is then not
    // called and the field keeps its constructor value.
    final int _cursorIndexOfCompoundId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final TaggedLabelRecord _entity = new TaggedLabelRecord();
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
      // The statement from a() returns through f() on success and on failure.
      deleteAllStatement.f(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<TaggedLabelRecord> list) {
    // The inherited deleteAll and insert run inside this single c()/g() pair. u() is reached only
    // when both finish without throwing.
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
  public LiveData<List<TaggedLabelRecord>> getAll() {
    final String _sql = "SELECT * FROM project_demand_document_types";
    final m_2 _statement = m_2.l(_sql, 0);
    // This table list must stay in step with the table named in _sql.
    return database.i().d(new String[] {"project_demand_document_types"}, false, new Callable<List<TaggedLabelRecord>>() {
      @Override
      public List<TaggedLabelRecord> call() {
        final Cursor _cursor = CursorUtil.query(database, _statement, false, null);
        try {
          // Capacity comes from getCount. No rows gives an empty list, not null.
          final List<TaggedLabelRecord> _result = new ArrayList<TaggedLabelRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            TaggedLabelRecord _item;
            _item = __entityCursorConverter_aoAppModel2TaggedLabelRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        }
        finally {
          // Closing in finally releases the cursor even if a conversion throws.
          _cursor.close();
        }
      }

      // _statement is shared by every run of call() and released only when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final List<TaggedLabelRecord> list) {
    database.b();
    database.c();
    try {
      // If h throws, u() is skipped while g() still runs.
      insertionAdapter.h(list);
      database.u();
    }
    finally {
      database.g();
    }
  }
}
