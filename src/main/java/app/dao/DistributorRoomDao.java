/*
 * Stores and reads RangeMetricRecord rows in the SQLite table `distributor` through Room. Each of
 * the 32 entity properties maps to a column whose name often differs from the property name:
 * getKindLabel goes to `name` and getSessionId goes to `soltaRexId`. Single-statement writes go
 * through a reusable compiled statement or entity adapter inside their own transaction, which
 * commits only when the statement finishes without throwing. Reads bind a pooled RoomSQLiteQuery
 * once and give a Callable to Room's invalidation tracker, which reruns it to refresh the returned
 * LiveData whenever `distributor` changes. The insert binder, the update binder and the cursor
 * converter each pair properties with columns on their own, so the three must stay in step.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.RangeMetricRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the `distributor` table. It keeps one adapter or shared statement per write, so
 * repeated calls reuse a compiled statement instead of preparing the SQL again each time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistributorRoomDao extends DistributorBaseDao {
  // Owns the transactions used by every write here and the invalidation tracker that the LiveData
  // reads subscribe to.
  private final RoomDatabase database;

  // Writes whole entities with INSERT OR REPLACE. It is used by insert and insertAll.
  private final EntityInsertionAdapter<RangeMetricRecord> insertionAdapter;

  // Writes all 32 columns of an entity onto the row whose `__id` equals the entity's getFirstId.
  private final EntityDeletionOrUpdateAdapter<RangeMetricRecord> updateAdapter;

  // Unconditional DELETE used by deleteAll.
  private final SharedSQLiteStatement deleteAllStatement;

  // Delete by the `id` column, used by deleteById.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Sets the visit date and the order fields in one statement. It is used by updateFull.
  private final SharedSQLiteStatement updateVisitStatement;

  // Sets only the order fields and the update time, leaving lastVisitDate as stored. It is used by
  // updateDetails.
  private final SharedSQLiteStatement updateOrderStatement;

  // Only builds the adapter and statement objects. Room's shared statements prepare their SQL when
  // first acquired, so no SQL runs in this constructor.
  public DistributorRoomDao(RoomDatabase database) {
    this.database = database;
    // The adapter compiles createQuery's SQL and calls bind once per entity passed to insert,
    // reusing the same statement across a list.
    this.insertionAdapter = new EntityInsertionAdapter<RangeMetricRecord>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used by bind below. Parameter 3 is
        // `name` and takes getKindLabel, parameter 16 is `soltaRexId`, and so on, so a
        // column moved here must have its bind moved too. On a key or unique conflict SQLite
        // deletes the existing row and inserts this one.
        return "INSERT OR REPLACE INTO `distributor` (`__id`,`id`,`name`,`code`,`image`,`ownerName`,`address`,`phone`,`mobile`,`email`,`active`,`deleted`,`latitude`,`longitude`,`organizationId`,`soltaRexId`,`soltaRexName`,`checkCredit`,`balance`,`creditLimit`,`due`,`currentMonthInvoicedAmount`,`currentMonthPaymentAmount`,`previousMonthInvoicedAmount`,`previousMonthPaymentAmount`,`allMarketIdList`,`marketJson`,`allProductLineIdList`,`lastVisitDate`,`lastOrderDate`,`lastOrderAmount`,`lastVisitOrderUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 32 parameters from the entity. Each property that is null binds SQL NULL instead
      // of a default, so a null value survives a save and reload through the cursor converter.
      @Override
      public void bind(SupportSQLiteStatement stmt, RangeMetricRecord value) {
        if (value.getFirstId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFirstId());
        }
        if (value.getSecondId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSecondId());
        }
        if (value.getKindLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKindLabel());
        }
        if (value.getTypeLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeLabel());
        }
        if (value.getOwnerLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerLabel());
        }
        if (value.getNameLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameLabel());
        }
        if (value.getCodeLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodeLabel());
        }
        if (value.getPathLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPathLabel());
        }
        if (value.getHostLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHostLabel());
        }
        if (value.getLinkLabel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLinkLabel());
        }
        // Booleans are stored as integers: true as 1, false as 0 and null as NULL. The converter
        // reads any nonzero value back as true.
        final Integer _tmp;
        if (value.getActiveFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActiveFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDeletedFlag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeletedFlag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        // getStartValue and getEndValue fill `latitude` and `longitude` (parameters 13 and 14) as
        // floating-point values.
        if (value.getStartValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getStartValue());
        }
        if (value.getEndValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getEndValue());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUserId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(16);
        } else {
          // getSessionId fills `soltaRexId`, the column that findByIdAndLabel filters on.
          stmt.bindLong(16, value.getSessionId());
        }
        if (value.getTokenLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTokenLabel());
        }
        // getReadyFlag fills `checkCredit` with the same 1/0/NULL encoding.
        final Integer _tmp_2;
        if (value.getReadyFlag() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReadyFlag() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        // Parameters 19 to 25 take getWeightValue through getAvgValue, in order, into `balance`,
        // `creditLimit`, `due` and the four current- and previous-month amount columns.
        if (value.getWeightValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getWeightValue());
        }
        if (value.getHeightValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getHeightValue());
        }
        if (value.getDepthValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getDepthValue());
        }
        if (value.getWidthValue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getWidthValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getMaxValue());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getMinValue());
        }
        if (value.getAvgValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getAvgValue());
        }
        // getUnitLabel fills `allMarketIdList`, the list text that findByIdAndLabel matches item
        // by item.
        if (value.getUnitLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUnitLabel());
        }
        if (value.getRangeLabel() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRangeLabel());
        }
        if (value.getGroupLabel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGroupLabel());
        }
        // Parameters 29 to 32 fill `lastVisitDate`, `lastOrderDate`, `lastOrderAmount` and
        // `lastVisitOrderUpdatedAt`. updateFull and updateDetails overwrite these same columns in
        // place.
        if (value.getRegionLabel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRegionLabel());
        }
        if (value.getZoneLabel() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getZoneLabel());
        }
        if (value.getPeakValue() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getPeakValue());
        }
        if (value.getTagLabel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTagLabel());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RangeMetricRecord>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT undoes only this statement on a constraint conflict and throws, leaving
        // the enclosing transaction open. The SQL has 33 parameters: the 32 SET values, then the
        // key in the WHERE clause. Because `__id` is set to the same value it is matched on, the
        // row keeps its key.
        return "UPDATE OR ABORT `distributor` SET `__id` = ?,`id` = ?,`name` = ?,`code` = ?,`image` = ?,`ownerName` = ?,`address` = ?,`phone` = ?,`mobile` = ?,`email` = ?,`active` = ?,`deleted` = ?,`latitude` = ?,`longitude` = ?,`organizationId` = ?,`soltaRexId` = ?,`soltaRexName` = ?,`checkCredit` = ?,`balance` = ?,`creditLimit` = ?,`due` = ?,`currentMonthInvoicedAmount` = ?,`currentMonthPaymentAmount` = ?,`previousMonthInvoicedAmount` = ?,`previousMonthPaymentAmount` = ?,`allMarketIdList` = ?,`marketJson` = ?,`allProductLineIdList` = ?,`lastVisitDate` = ?,`lastOrderDate` = ?,`lastOrderAmount` = ?,`lastVisitOrderUpdatedAt` = ? WHERE `__id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RangeMetricRecord value) {
        // Parameters 1 to 32 repeat the insert binder position for position, so a change to one
        // binder must be copied to the other.
        if (value.getFirstId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFirstId());
        }
        if (value.getSecondId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSecondId());
        }
        if (value.getKindLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKindLabel());
        }
        if (value.getTypeLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeLabel());
        }
        if (value.getOwnerLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwnerLabel());
        }
        if (value.getNameLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameLabel());
        }
        if (value.getCodeLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCodeLabel());
        }
        if (value.getPathLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPathLabel());
        }
        if (value.getHostLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHostLabel());
        }
        if (value.getLinkLabel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLinkLabel());
        }
        final Integer _tmp;
        if (value.getActiveFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getActiveFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDeletedFlag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeletedFlag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getStartValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getStartValue());
        }
        if (value.getEndValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getEndValue());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUserId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSessionId());
        }
        if (value.getTokenLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTokenLabel());
        }
        final Integer _tmp_2;
        if (value.getReadyFlag() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getReadyFlag() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        if (value.getWeightValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getWeightValue());
        }
        if (value.getHeightValue() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getHeightValue());
        }
        if (value.getDepthValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getDepthValue());
        }
        if (value.getWidthValue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getWidthValue());
        }
        if (value.getMaxValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getMaxValue());
        }
        if (value.getMinValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getMinValue());
        }
        if (value.getAvgValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getAvgValue());
        }
        if (value.getUnitLabel() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUnitLabel());
        }
        if (value.getRangeLabel() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRangeLabel());
        }
        if (value.getGroupLabel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGroupLabel());
        }
        if (value.getRegionLabel() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRegionLabel());
        }
        if (value.getZoneLabel() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getZoneLabel());
        }
        if (value.getPeakValue() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getPeakValue());
        }
        if (value.getTagLabel() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTagLabel());
        }
        // Parameter 33 is the WHERE key and reuses getFirstId. When getFirstId is null, `__id =
        // NULL` is never true, so the update changes no row.
        if (value.getFirstId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getFirstId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM distributor";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches `id`, not `__id`, so every row carrying the given id is removed.
        return "DELETE FROM distributor WHERE id = ?";
      }
    };
    this.updateVisitStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Four SET values come first and the id is last at position 5. updateFull binds in exactly
        // this order.
        return "UPDATE distributor SET lastVisitDate = ?, lastOrderDate = ?, lastOrderAmount = ?, lastVisitOrderUpdatedAt = ? WHERE id = ?";
      }
    };
    this.updateOrderStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Three SET values come first and the id is last at position 4, matching updateDetails'
        // binding order.
        return "UPDATE distributor SET lastOrderDate = ?, lastOrderAmount = ?, lastVisitOrderUpdatedAt = ? WHERE id = ?";
      }
    };
  }

  // Maps the current cursor row to an entity; columns missing from the result are left unset.
  private RangeMetricRecord __entityCursorConverter_appEntitiesRangeMetricRecord(Cursor cursor) {
    // Columns are found by name, not position, so the converter works for SELECT * whatever the
    // column order in the table. getColumnIndex returns -1 for a column the result lacks.
    final int _cursorIndexOfFirstId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfSecondId = cursor.getColumnIndex("id");
    // The pairing here must match the binders: `name` goes to setKindLabel, `code` to
    // setTypeLabel, and so on. If a pair moves in only one place, values land in the wrong
    // property after a save and reload.
    final int _cursorIndexOfKindLabel = cursor.getColumnIndex("name");
    final int _cursorIndexOfTypeLabel = cursor.getColumnIndex("code");
    final int _cursorIndexOfOwnerLabel = cursor.getColumnIndex("image");
    final int _cursorIndexOfNameLabel = cursor.getColumnIndex("ownerName");
    final int _cursorIndexOfCodeLabel = cursor.getColumnIndex("address");
    final int _cursorIndexOfPathLabel = cursor.getColumnIndex("phone");
    final int _cursorIndexOfHostLabel = cursor.getColumnIndex("mobile");
    final int _cursorIndexOfLinkLabel = cursor.getColumnIndex("email");
    final int _cursorIndexOfActiveFlag = cursor.getColumnIndex("active");
    final int _cursorIndexOfDeletedFlag = cursor.getColumnIndex("deleted");
    final int _cursorIndexOfStartValue = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfEndValue = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("organizationId");
    // `soltaRexId` is read into setSessionId despite the local variable's name, matching parameter
    // 16 of both binders.
    final int _cursorIndexOfSoltaRexIdValue = cursor.getColumnIndex("soltaRexId");
    final int _cursorIndexOfTokenLabel = cursor.getColumnIndex("soltaRexName");
    final int _cursorIndexOfReadyFlag = cursor.getColumnIndex("checkCredit");
    final int _cursorIndexOfWeightValue = cursor.getColumnIndex("balance");
    final int _cursorIndexOfHeightValue = cursor.getColumnIndex("creditLimit");
    final int _cursorIndexOfDepthValue = cursor.getColumnIndex("due");
    final int _cursorIndexOfWidthValue = cursor.getColumnIndex("currentMonthInvoicedAmount");
    final int _cursorIndexOfMaxValue = cursor.getColumnIndex("currentMonthPaymentAmount");
    final int _cursorIndexOfMinValue = cursor.getColumnIndex("previousMonthInvoicedAmount");
    final int _cursorIndexOfAvgValue = cursor.getColumnIndex("previousMonthPaymentAmount");
    final int _cursorIndexOfUnitLabel = cursor.getColumnIndex("allMarketIdList");
    final int _cursorIndexOfRangeLabel = cursor.getColumnIndex("marketJson");
    final int _cursorIndexOfGroupLabel = cursor.getColumnIndex("allProductLineIdList");
    final int _cursorIndexOfRegionLabel = cursor.getColumnIndex("lastVisitDate");
    final int _cursorIndexOfZoneLabel = cursor.getColumnIndex("lastOrderDate");
    final int _cursorIndexOfPeakValue = cursor.getColumnIndex("lastOrderAmount");
    final int _cursorIndexOfTagLabel = cursor.getColumnIndex("lastVisitOrderUpdatedAt");
    // A fresh entity. Any property whose column is absent keeps whatever value the no-argument
    // constructor gives it.
    final RangeMetricRecord _entity = new RangeMetricRecord();
    if (_cursorIndexOfFirstId != -1) {
      final Long _tmpFirstId;
      // isNull is checked first because getLong returns 0 for SQL NULL, which would turn a missing
      // id into 0.
      if (cursor.isNull(_cursorIndexOfFirstId)) {
        _tmpFirstId = null;
      } else {
        _tmpFirstId = cursor.getLong(_cursorIndexOfFirstId);
      }
      _entity.setFirstId(_tmpFirstId);
    }
    if (_cursorIndexOfSecondId != -1) {
      final Long _tmpSecondId;
      if (cursor.isNull(_cursorIndexOfSecondId)) {
        _tmpSecondId = null;
      } else {
        _tmpSecondId = cursor.getLong(_cursorIndexOfSecondId);
      }
      _entity.setSecondId(_tmpSecondId);
    }
    // String columns need no isNull check, because getString already returns null for SQL NULL.
    if (_cursorIndexOfKindLabel != -1) {
      final String _tmpKindLabel;
      _tmpKindLabel = cursor.getString(_cursorIndexOfKindLabel);
      _entity.setKindLabel(_tmpKindLabel);
    }
    if (_cursorIndexOfTypeLabel != -1) {
      final String _tmpTypeLabel;
      _tmpTypeLabel = cursor.getString(_cursorIndexOfTypeLabel);
      _entity.setTypeLabel(_tmpTypeLabel);
    }
    if (_cursorIndexOfOwnerLabel != -1) {
      final String _tmpOwnerLabel;
      _tmpOwnerLabel = cursor.getString(_cursorIndexOfOwnerLabel);
      _entity.setOwnerLabel(_tmpOwnerLabel);
    }
    if (_cursorIndexOfNameLabel != -1) {
      final String _tmpNameLabel;
      _tmpNameLabel = cursor.getString(_cursorIndexOfNameLabel);
      _entity.setNameLabel(_tmpNameLabel);
    }
    if (_cursorIndexOfCodeLabel != -1) {
      final String _tmpCodeLabel;
      _tmpCodeLabel = cursor.getString(_cursorIndexOfCodeLabel);
      _entity.setCodeLabel(_tmpCodeLabel);
    }
    if (_cursorIndexOfPathLabel != -1) {
      final String _tmpPathLabel;
      _tmpPathLabel = cursor.getString(_cursorIndexOfPathLabel);
      _entity.setPathLabel(_tmpPathLabel);
    }
    if (_cursorIndexOfHostLabel != -1) {
      final String _tmpHostLabel;
      _tmpHostLabel = cursor.getString(_cursorIndexOfHostLabel);
      _entity.setHostLabel(_tmpHostLabel);
    }
    if (_cursorIndexOfLinkLabel != -1) {
      final String _tmpLinkLabel;
      _tmpLinkLabel = cursor.getString(_cursorIndexOfLinkLabel);
      _entity.setLinkLabel(_tmpLinkLabel);
    }
    if (_cursorIndexOfActiveFlag != -1) {
      final Boolean _tmpActiveFlag;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfActiveFlag)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfActiveFlag);
      }
      // Stored 1 or 2 gives true, 0 gives false, and NULL gives null.
      _tmpActiveFlag = _tmp == null ? null : _tmp != 0;
      _entity.setActiveFlag(_tmpActiveFlag);
    }
    if (_cursorIndexOfDeletedFlag != -1) {
      final Boolean _tmpDeletedFlag;
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfDeletedFlag)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfDeletedFlag);
      }
      _tmpDeletedFlag = _tmp_1 == null ? null : _tmp_1 != 0;
      _entity.setDeletedFlag(_tmpDeletedFlag);
    }
    if (_cursorIndexOfStartValue != -1) {
      final Double _tmpStartValue;
      if (cursor.isNull(_cursorIndexOfStartValue)) {
        _tmpStartValue = null;
      } else {
        _tmpStartValue = cursor.getDouble(_cursorIndexOfStartValue);
      }
      _entity.setStartValue(_tmpStartValue);
    }
    if (_cursorIndexOfEndValue != -1) {
      final Double _tmpEndValue;
      if (cursor.isNull(_cursorIndexOfEndValue)) {
        _tmpEndValue = null;
      } else {
        _tmpEndValue = cursor.getDouble(_cursorIndexOfEndValue);
      }
      _entity.setEndValue(_tmpEndValue);
    }
    if (_cursorIndexOfUserId != -1) {
      final Long _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfSoltaRexIdValue != -1) {
      final Long _tmpSoltaRexIdValue;
      if (cursor.isNull(_cursorIndexOfSoltaRexIdValue)) {
        _tmpSoltaRexIdValue = null;
      } else {
        _tmpSoltaRexIdValue = cursor.getLong(_cursorIndexOfSoltaRexIdValue);
      }
      _entity.setSessionId(_tmpSoltaRexIdValue);
    }
    if (_cursorIndexOfTokenLabel != -1) {
      final String _tmpTokenLabel;
      _tmpTokenLabel = cursor.getString(_cursorIndexOfTokenLabel);
      _entity.setTokenLabel(_tmpTokenLabel);
    }
    if (_cursorIndexOfReadyFlag != -1) {
      final Boolean _tmpReadyFlag;
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfReadyFlag)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfReadyFlag);
      }
      // `checkCredit` uses the same integer-to-Boolean rule as `active` and `deleted`.
      _tmpReadyFlag = _tmp_2 == null ? null : _tmp_2 != 0;
      _entity.setReadyFlag(_tmpReadyFlag);
    }
    if (_cursorIndexOfWeightValue != -1) {
      final Double _tmpWeightValue;
      if (cursor.isNull(_cursorIndexOfWeightValue)) {
        _tmpWeightValue = null;
      } else {
        _tmpWeightValue = cursor.getDouble(_cursorIndexOfWeightValue);
      }
      _entity.setWeightValue(_tmpWeightValue);
    }
    if (_cursorIndexOfHeightValue != -1) {
      final Double _tmpHeightValue;
      if (cursor.isNull(_cursorIndexOfHeightValue)) {
        _tmpHeightValue = null;
      } else {
        _tmpHeightValue = cursor.getDouble(_cursorIndexOfHeightValue);
      }
      _entity.setHeightValue(_tmpHeightValue);
    }
    if (_cursorIndexOfDepthValue != -1) {
      final Double _tmpDepthValue;
      if (cursor.isNull(_cursorIndexOfDepthValue)) {
        _tmpDepthValue = null;
      } else {
        _tmpDepthValue = cursor.getDouble(_cursorIndexOfDepthValue);
      }
      _entity.setDepthValue(_tmpDepthValue);
    }
    if (_cursorIndexOfWidthValue != -1) {
      final Double _tmpWidthValue;
      if (cursor.isNull(_cursorIndexOfWidthValue)) {
        _tmpWidthValue = null;
      } else {
        _tmpWidthValue = cursor.getDouble(_cursorIndexOfWidthValue);
      }
      _entity.setWidthValue(_tmpWidthValue);
    }
    if (_cursorIndexOfMaxValue != -1) {
      final Double _tmpMaxValue;
      if (cursor.isNull(_cursorIndexOfMaxValue)) {
        _tmpMaxValue = null;
      } else {
        _tmpMaxValue = cursor.getDouble(_cursorIndexOfMaxValue);
      }
      _entity.setMaxValue(_tmpMaxValue);
    }
    if (_cursorIndexOfMinValue != -1) {
      final Double _tmpMinValue;
      if (cursor.isNull(_cursorIndexOfMinValue)) {
        _tmpMinValue = null;
      } else {
        _tmpMinValue = cursor.getDouble(_cursorIndexOfMinValue);
      }
      _entity.setMinValue(_tmpMinValue);
    }
    if (_cursorIndexOfAvgValue != -1) {
      final Double _tmpAvgValue;
      if (cursor.isNull(_cursorIndexOfAvgValue)) {
        _tmpAvgValue = null;
      } else {
        _tmpAvgValue = cursor.getDouble(_cursorIndexOfAvgValue);
      }
      _entity.setAvgValue(_tmpAvgValue);
    }
    if (_cursorIndexOfUnitLabel != -1) {
      final String _tmpUnitLabel;
      _tmpUnitLabel = cursor.getString(_cursorIndexOfUnitLabel);
      _entity.setUnitLabel(_tmpUnitLabel);
    }
    if (_cursorIndexOfRangeLabel != -1) {
      final String _tmpRangeLabel;
      _tmpRangeLabel = cursor.getString(_cursorIndexOfRangeLabel);
      _entity.setRangeLabel(_tmpRangeLabel);
    }
    if (_cursorIndexOfGroupLabel != -1) {
      final String _tmpGroupLabel;
      _tmpGroupLabel = cursor.getString(_cursorIndexOfGroupLabel);
      _entity.setGroupLabel(_tmpGroupLabel);
    }
    if (_cursorIndexOfRegionLabel != -1) {
      final String _tmpRegionLabel;
      _tmpRegionLabel = cursor.getString(_cursorIndexOfRegionLabel);
      _entity.setRegionLabel(_tmpRegionLabel);
    }
    if (_cursorIndexOfZoneLabel != -1) {
      final String _tmpZoneLabel;
      _tmpZoneLabel = cursor.getString(_cursorIndexOfZoneLabel);
      _entity.setZoneLabel(_tmpZoneLabel);
    }
    // `lastOrderAmount` is read as a nullable double, the same type updateDetails and updateFull
    // bind into it.
    if (_cursorIndexOfPeakValue != -1) {
      final Double _tmpPeakValue;
      if (cursor.isNull(_cursorIndexOfPeakValue)) {
        _tmpPeakValue = null;
      } else {
        _tmpPeakValue = cursor.getDouble(_cursorIndexOfPeakValue);
      }
      _entity.setPeakValue(_tmpPeakValue);
    }
    if (_cursorIndexOfTagLabel != -1) {
      final String _tmpTagLabel;
      _tmpTagLabel = cursor.getString(_cursorIndexOfTagLabel);
      _entity.setTagLabel(_tmpTagLabel);
    }
    return _entity;
  }

  // Removes every row in one transaction. The shared statement is released in finally even when
  // the delete throws, so it stays usable for the next call.
  @Override
  public void deleteAll() {
    // Room's check that throws when a blocking call like this one is made while a suspending
    // transaction is active in a way this call cannot join.
    this.database.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if that statement is already in
    // use. Every acquire is paired with the release in finally.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only reached when the delete did not throw. Without it, endTransaction rolls the delete
      // back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final Long id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    // A null id binds NULL. `id = NULL` is never true in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    // Binding happens before the transaction opens, because only the execute needs to run inside
    // it.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  // Runs the base class's version inside one transaction, so its writes commit together or, if it
  // throws, are all rolled back. Any transaction that a call made from there opens on this
  // database nests inside this one.
  @Override
  public void replaceById(Long id, RangeMetricRecord newItem) {
    this.database.beginTransaction();
    try {
      super.replaceById(id, newItem);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Same wrapping as replaceById: the base class's list replacement commits as a single unit or
  // not at all.
  @Override
  public void replaceAll(List<RangeMetricRecord> newItemList) {
    this.database.beginTransaction();
    try {
      super.replaceAll(newItemList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<RangeMetricRecord> getById(final Long id) {
    // There is no ORDER BY, so if several rows share the id, the first row SQLite returns is used.
    final String _sql = "SELECT * FROM distributor WHERE id = ?";
    // Takes a query object from Room's pool, sized for one argument. It is bound once here and
    // reused on every rerun of the Callable below.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, id);
    }
    // The false means the Callable runs outside a transaction. Room reruns it on a background
    // thread whenever `distributor` changes while the LiveData has an active observer, and posts
    // each new result.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distributor"}, false, new Callable<RangeMetricRecord>() {
      @Override
      public RangeMetricRecord call() {
        // false asks DBUtil not to copy the cursor into memory first, and null means the query has
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(DistributorRoomDao.this.database, query, false, null);
        try {
          final RangeMetricRecord _result;
          // With no matching row the result is null, and that null becomes the LiveData's value.
          if (_cursor.moveToFirst()) {
            _result = DistributorRoomDao.this.__entityCursorConverter_appEntitiesRangeMetricRecord(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is garbage collected.
      // Releasing it after each call would let the pool hand it to another caller while reruns
      // still depend on its bound id.
      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  // Both filters are optional. A null id drops the soltaRexId test and a null searchLabel
  // drops the market test, which is why each value is bound twice.
  @Override
  public LiveData<List<RangeMetricRecord>> findByIdAndLabel(final Long id, final String searchLabel) {
    // The market test matches a whole item of the stored list "12,4", so a label of "12" does
    // not match a list holding "112"; any % or _ in the label acts as a wildcard.
    final String _sql = "SELECT * FROM distributor WHERE (? IS NULL OR soltaRexId = ?) AND (? IS NULL OR (',' || allMarketIdList || ',') LIKE ('%,' || ? || ',%')) ORDER BY name ASC";
    // The query takes four arguments because each filter value is used twice: once in its IS NULL
    // test and once in its comparison.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Positions 1 and 2 both carry the id. With a null id the first test, `NULL IS NULL`, is true,
    // so soltaRexId is not checked.
    if (id == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (id == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, id);
    }
    // Positions 3 and 4 carry searchLabel. For example, id 7 and label "12" give the arguments 7,
    // 7, "12", "12". A row with soltaRexId 7 and allMarketIdList "4,12" passes, since ",4,12,"
    // contains ",12,".
    _argIndex = 3;
    if (searchLabel == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, searchLabel);
    }
    _argIndex = 4;
    if (searchLabel == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, searchLabel);
    }
    // Same live refresh as getById. When nothing matches, the value is an empty list, never null.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distributor"}, false, new Callable<List<RangeMetricRecord>>() {
      @Override
      public List<RangeMetricRecord> call() {
        final Cursor _cursor = DBUtil.query(DistributorRoomDao.this.database, query, false, null);
        try {
          // getCount sizes the list up front; building the list then walks the cursor once with
          // moveToNext.
          final List<RangeMetricRecord> _result = new ArrayList<RangeMetricRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RangeMetricRecord _item;
            _item = DistributorRoomDao.this.__entityCursorConverter_appEntitiesRangeMetricRecord(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public LiveData<List<RangeMetricRecord>> getByIds(final List<Long> idList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM distributor WHERE id IN (");
    // A null idList throws NullPointerException here, before any query is built.
    final int _inputSize = idList.size();
    // appendPlaceholders writes one "?" per id, separated by commas. For example, three ids give
    // "id IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // One argument per id. An empty list gives "id IN ()", which SQLite accepts and which matches
    // no row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : idList) {
      // A null element binds NULL, which matches no row, while the other ids still match. A
      // repeated id does not repeat rows, since IN only tests membership.
      if (_item == null) {
        query.bindNull(_argIndex);
      } else {
        query.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distributor"}, false, new Callable<List<RangeMetricRecord>>() {
      @Override
      public List<RangeMetricRecord> call() {
        final Cursor _cursor = DBUtil.query(DistributorRoomDao.this.database, query, false, null);
        try {
          final List<RangeMetricRecord> _result = new ArrayList<RangeMetricRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RangeMetricRecord _item_1;
            _item_1 = DistributorRoomDao.this.__entityCursorConverter_appEntitiesRangeMetricRecord(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public LiveData<List<RangeMetricRecord>> findByIdsFiltered(final List<Long> idList,
      final Boolean byVisitedFlag, final String visitDate) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM distributor WHERE id IN (");
    // The id list is handled as in getByIds: one placeholder per element, and the list must not be
    // null.
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The visit filter adds five placeholders after the ids. They are the flag's IS NULL test,
    // flag = 1 with lastVisitDate equal to the date, and flag = 0 with lastVisitDate either null
    // or different from the date. Results are ordered by `name`, so rows whose name is NULL come
    // first.
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL      OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 AND lastVisitDate = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")      OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 AND (lastVisitDate IS NULL OR lastVisitDate != ");
    _stringBuilder.append("?");
    _stringBuilder.append("))) ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // Example with two ids: the ids sit at positions 1 and 2, the flag at 3, 4 and 6, and
    // visitDate at 5 and 7, for a total of 1 + 2 + 4 = 7.
    final int _argCount = 1 + _inputSize + 4;
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : idList) {
      if (_item == null) {
        query.bindNull(_argIndex);
      } else {
        query.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The extra arguments start at the position right after the last id.
    _argIndex = 1 + _inputSize;
    final Integer _tmp;
    // A null flag binds NULL at all three of its positions. The IS NULL test then passes for every
    // row, the visit filter is off, and visitDate has no effect.
    if (byVisitedFlag == null) {
      _tmp = null;
    } else {
      // true binds 1 and keeps rows whose lastVisitDate equals visitDate exactly as text. A null
      // visitDate makes `lastVisitDate = NULL` never true, so no rows are returned.
      _tmp = byVisitedFlag ? 1 : 0;
    }
    if (_tmp == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, _tmp);
    }
    _argIndex = 1 + _inputSize + 1;
    final Integer _tmp_1;
    if (byVisitedFlag == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = byVisitedFlag ? 1 : 0;
    }
    if (_tmp_1 == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 1 + _inputSize + 2;
    if (visitDate == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, visitDate);
    }
    // false binds 0 and keeps rows never visited or visited on another date. With a null visitDate
    // only never-visited rows pass, since `!= NULL` is never true.
    _argIndex = 1 + _inputSize + 3;
    final Integer _tmp_2;
    if (byVisitedFlag == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = byVisitedFlag ? 1 : 0;
    }
    if (_tmp_2 == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 1 + _inputSize + 4;
    if (visitDate == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, visitDate);
    }
    // Same live refresh and pooled-query lifetime as the other reads: the filtered list is
    // recomputed whenever `distributor` changes.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distributor"}, false, new Callable<List<RangeMetricRecord>>() {
      @Override
      public List<RangeMetricRecord> call() {
        final Cursor _cursor = DBUtil.query(DistributorRoomDao.this.database, query, false, null);
        try {
          final List<RangeMetricRecord> _result = new ArrayList<RangeMetricRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RangeMetricRecord _item_1;
            _item_1 = DistributorRoomDao.this.__entityCursorConverter_appEntitiesRangeMetricRecord(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public LiveData<String> getLabels() {
    // MAX over a text column compares the stored strings, so the value that sorts last is
    // returned. It is the latest time only if the stored format sorts in time order.
    final String _sql = "SELECT MAX(lastVisitOrderUpdatedAt) FROM distributor";
    // The query has no arguments, so it comes from the pool with size 0.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[] {"distributor"}, false, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(DistributorRoomDao.this.database, query, false, null);
        try {
          final String _result;
          // An aggregate without GROUP BY always returns one row. On an empty table, or one where
          // every value is NULL, that row holds NULL, and getString returns null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(0);
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  // Inserts the whole list in one transaction, so if any row throws, none of the list is kept.
  // Each row replaces any existing row it conflicts with, as the insert SQL sets out.
  @Override
  public void insertAll(final List<RangeMetricRecord> itemDaos) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds and executes once per element, reusing one compiled statement for the
      // whole list.
      this.insertionAdapter.insert(itemDaos);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Single-entity version of insertAll, with the same replace-on-conflict rule and its own
  // transaction.
  @Override
  public void insert(RangeMetricRecord i) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(i);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Sets the order date, amount and update time on every row with this id, leaving lastVisitDate
  // untouched. Null arguments write NULL over the stored value, and a null id updates nothing.
  @Override
  public void updateDetails(Long id, String lastOrderDate, Double lastOrderAmount,
      String lastVisitOrderUpdatedAt) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateOrderStatement.acquire();
    // Binding order follows the SET list, with the id last at position 4.
    int _argIndex = 1;
    if (lastOrderDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastOrderDate);
    }
    _argIndex = 2;
    if (lastOrderAmount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, lastOrderAmount);
    }
    _argIndex = 3;
    if (lastVisitOrderUpdatedAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastVisitOrderUpdatedAt);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // Same transaction and release pattern as deleteAll: the statement returns to the shared slot
    // whether or not the update throws.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateOrderStatement.release(_stmt);
    }
  }

  // Like updateDetails, but it also writes lastVisitDate. Every row with this id is changed, and a
  // null id matches none.
  @Override
  public void updateFull(Long id, String lastVisitDate, String lastOrderDate, Double lastOrderAmount,
      String lastVisitOrderUpdatedAt) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateVisitStatement.acquire();
    // Binding order follows the SET list: lastVisitDate first, then the three order fields, with
    // the id last at position 5.
    int _argIndex = 1;
    if (lastVisitDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastVisitDate);
    }
    _argIndex = 2;
    if (lastOrderDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastOrderDate);
    }
    _argIndex = 3;
    if (lastOrderAmount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, lastOrderAmount);
    }
    _argIndex = 4;
    if (lastVisitOrderUpdatedAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastVisitOrderUpdatedAt);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // The update runs in its own transaction, and the statement is released in finally, as in the
    // other writes.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateVisitStatement.release(_stmt);
    }
  }
}
