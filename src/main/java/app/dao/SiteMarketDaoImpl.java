package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.q_2;

import app.model2.Interval;
import n0.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Table site_markets. The "order" methods below all filter or replace by siteId, and every write
 * goes through the SQL strings held in these fields.
 */
public final class SiteMarketDaoImpl extends SiteMarketDao {
  private final j_2 __db;

  private final c_2<Interval> __insertionAdapterOfInterval;

  private final q_2 __preparedStmtOfDeleteAll;

  private final q_2 __preparedStmtOfDeleteBySiteId;

  public SiteMarketDaoImpl(final j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterval = new c_2<Interval>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row whose key conflicts with an existing one overwrites it instead of
        // failing, so reinserting the same markets is not an error.
        return "INSERT OR REPLACE INTO `site_markets` (`__id`,`id`,`siteId`,`marketId`,`marketCode`,`marketName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 stmt, final Interval value) {
        // Bind positions 1-6 follow the column list above, so reordering only one side puts values
        // in the wrong columns. A null field takes the first branch instead of binding a value.
        if (value.getLocalId() == null) {
          stmt.Q(1);
        } else {
          stmt.B(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.Q(2);
        } else {
          stmt.B(2, value.getId());
        }
        if (value.getSiteId() == null) {
          stmt.Q(3);
        } else {
          stmt.B(3, value.getSiteId());
        }
        if (value.getMarketId() == null) {
          stmt.Q(4);
        } else {
          stmt.B(4, value.getMarketId());
        }
        if (value.getMarketCode() == null) {
          stmt.Q(5);
        } else {
          stmt.k(5, value.getMarketCode());
        }
        if (value.getMarketName() == null) {
          stmt.Q(6);
        } else {
          stmt.k(6, value.getMarketName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new q_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM site_markets";
      }
    };
    this.__preparedStmtOfDeleteBySiteId = new q_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM site_markets WHERE siteId = ?";
      }
    };
  }

  @Override
  public void deleteByOrderId(final Long siteId) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteBySiteId.a();
    if (siteId == null) {
      _stmt.Q(1);
    } else {
      _stmt.B(1, siteId);
    }
    __db.c();
    try {
      _stmt.o();
      // Reached only if the delete did not throw. The finally block runs either way and hands the
      // statement back through f.
      __db.u();
    } finally {
      __db.g();
      __preparedStmtOfDeleteBySiteId.f(_stmt);
    }
  }

  @Override
  public void replaceForOrder(final Long siteId, final List<Interval> markets) {
    // The delete and insert done by super.replaceForOrder both run between c and g. u is skipped
    // if either step throws.
    __db.c();
    try {
      super.replaceForOrder(siteId, markets);
      __db.u();
    } finally {
      __db.g();
    }
  }

  @Override
  public LiveData<List<Interval>> getByOrderId(final Long siteId) {
    final m_2 _statement = m_2.l("SELECT * FROM site_markets WHERE siteId = ?", 1);
    if (siteId == null) {
      _statement.Q(1);
    } else {
      _statement.B(1, siteId);
    }
    // The callable runs the query afresh on every call and builds a new list. The cursor is closed
    // even when mapping throws.
    return __db.i().d(new String[]{"site_markets"}, false, new Callable<List<Interval>>() {
      @Override
      public List<Interval> call() {
        final Cursor _cursor = m0.c_2.b(__db, _statement, false, null);
        try {
          final List<Interval> _result = new ArrayList<Interval>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(mapCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every call reuses the bound statement, so it is released only when the callable itself
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Interval> markets) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfInterval.h(markets);
      __db.u();
    } finally {
      __db.g();
    }
  }

  private Interval mapCursor(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, and that field then keeps the value a new
    // Interval starts with.
    final int _indexOfLocalId = cursor.getColumnIndex("__id");
    final int _indexOfId = cursor.getColumnIndex("id");
    final int _indexOfSiteId = cursor.getColumnIndex("siteId");
    final int _indexOfMarketId = cursor.getColumnIndex("marketId");
    final int _indexOfMarketCode = cursor.getColumnIndex("marketCode");
    final int _indexOfMarketName = cursor.getColumnIndex("marketName");
    final Interval retVal = new Interval();
    if (_indexOfLocalId != -1) {
      // isNull is checked first because getLong returns 0 for SQL NULL, which would look like a
      // real 0.
      retVal.setLocalId(cursor.isNull(_indexOfLocalId) ? null : Long.valueOf(cursor.getLong(_indexOfLocalId)));
    }
    if (_indexOfId != -1) {
      retVal.setId(cursor.isNull(_indexOfId) ? null : Long.valueOf(cursor.getLong(_indexOfId)));
    }
    if (_indexOfSiteId != -1) {
      retVal.setSiteId(cursor.isNull(_indexOfSiteId) ? null : Long.valueOf(cursor.getLong(_indexOfSiteId)));
    }
    if (_indexOfMarketId != -1) {
      retVal.setMarketId(cursor.isNull(_indexOfMarketId) ? null : Long.valueOf(cursor.getLong(_indexOfMarketId)));
    }
    if (_indexOfMarketCode != -1) {
      retVal.setMarketCode(cursor.getString(_indexOfMarketCode));
    }
    if (_indexOfMarketName != -1) {
      retVal.setMarketName(cursor.getString(_indexOfMarketName));
    }
    return retVal;
  }
}
