/*
 * Stores and reads site rows in the SQLite table sites as Record objects, using Room. Each write
 * (insert, delete and the visit-date updates) runs in its own database transaction. Parameterised
 * writes reuse one pre-built statement per SQL string, acquired before binding and released after
 * every call. Reads either return LiveData, which Room's invalidation tracker re-queries whenever
 * the sites table changes, or run a caller-built raw query on the calling thread. Every read that
 * yields Records turns rows into objects through cursorToSite, the mirror of the insertion
 * adapter's bind, so the pairing of columns and fields in those two places must stay in step.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.DateConverter;
import app.model2.Record;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteDaoImpl extends VisitDao {
  // The database that every statement and query in this class runs against; the write methods also
  // use it to open and close their transactions.
  private final RoomDatabase __db;

  // Turns one Record, or each Record of a list, into a row of sites; used only by insert and
  // insertAll.
  private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

  // Each shared statement holds one compiled SQL string for reuse; a caller takes it with
  // acquire(), binds fresh arguments, and must hand it back with release() so later calls can
  // reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Matches on the id column, not on the __id column that comes first in the insert.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSite;

  // Overwrites both visit columns of the matching row, whether or not they already hold the same
  // values.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSiteVisit;

  // IS NOT compares values even when they are NULL. A row is therefore rewritten only when at
  // least one of the two visit values would actually change, and the statement's change count
  // reports that.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSiteVisitIfDifferent;

  // Sets one fetched date on every site whose market list contains a given market id, skipping
  // rows that already hold that date.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePerfectStoreFetched;

  // Only builds the insertion adapter and statement holders; no SQL runs during construction.
  public SiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a primary or unique key and
        // inserts the new one, so re-inserting a site overwrites it rather than failing. The 43
        // placeholders line up one-to-one with the 43 listed columns.
        return "INSERT OR REPLACE INTO `sites` (`__id`,`id`,`name`,`code`,`secondaryCode`,`address`,`mobile`,`latitude`,`longitude`,`siteTypeId`,`siteTypeName`,`createdById`,`createdByName`,`createdByCode`,`ownerTypeId`,`ownerTypeName`,`ownerName`,`ownerPhone`,`ownerMobile`,`ownerEmail`,`marketList`,`allMarketIdList`,`image`,`productLineList`,`isApproved`,`canApprove`,`projectStatusId`,`projectStatusName`,`contactPerson`,`consultantId`,`consultantName`,`projectPropertiesListJson`,`projectPropertiesForDisplay`,`comment`,`startDate`,`endDate`,`canEdit`,`storied`,`perFloorTiles`,`perFloorSanitary`,`sampledStatus`,`lastVisitDate`,`lastVisitFetchedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        if (value.getAccountId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAccountId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getParentId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMiddleName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        // Latitude and longitude are bound as doubles, into positions 8 and 9.
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getLongitude());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOwnerId());
        }
        if (value.getReference() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReference());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getVersion());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLabel());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getSequence());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        if (value.getMode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMode());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOwnerName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRemark());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExtra());
        }
        if (value.getComment() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getComment());
        }
        if (value.getType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getType());
        }
        if (value.getReason() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReason());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRegionCode());
        }
        // A nullable Boolean becomes NULL, 1 or 0 (true gives 1, false gives 0). This value fills
        // position 25, the isApproved column.
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp);
        }
        final Integer _tmp_1;
        // isVerified() fills position 26, the canApprove column, using the same three-way NULL, 1
        // or 0 encoding.
        if (value.isVerified() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isVerified() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_1);
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOrganizationId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSubtitle());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getCreatedTime());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUpdatedBy());
        }
        if (value.getNote() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getNote());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPhone());
        }
        // DateConverter turns the start date into a Long; a null result binds NULL into position
        // 35, startDate. End date follows the same path into position 36.
        final Long _tmp_2 = DateConverter.toTimestamp(value.getStartDate());
        if (_tmp_2 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_2);
        }
        final Long _tmp_3 = DateConverter.toTimestamp(value.getEndDate());
        if (_tmp_3 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_3);
        }
        // isApproved() fills position 37, the canEdit column, again as NULL, 1 or 0.
        final Integer _tmp_4;
        if (value.isApproved() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isApproved() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_4);
        }
        // These three Integers fill positions 38 to 40 (storied, perFloorTiles, perFloorSanitary)
        // as plain numbers, not booleans.
        if (value.getSortOrder() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getSortOrder());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getLevel());
        }
        if (value.getRank() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getRank());
        }
        // The last three strings fill sampledStatus, lastVisitDate and lastVisitFetchedDate, so
        // both visit dates are stored as text, in the same form the update methods bind.
        if (value.getDescription() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDescription());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getWebsite());
        }
      }
    };
    // Has no WHERE clause and removes every row of sites in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sites";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sites WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSiteVisit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is lastVisitDate, lastVisitFetchedDate and then the site id; update
        // binds its arguments in that order.
        final String _query = "UPDATE sites SET lastVisitDate = ?, lastVisitFetchedDate = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSiteVisitIfDifferent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: a row holding ("A","B") and a call with ("A","B") matches nothing and changes 0
        // rows, while ("A","C") changes 1. A stored NULL with a null argument counts as equal.
        final String _query = "UPDATE sites SET lastVisitDate = ?, lastVisitFetchedDate = ? WHERE id = ? AND (lastVisitDate IS NOT ? OR lastVisitFetchedDate IS NOT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePerfectStoreFetched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The market list is wrapped in commas so only a whole item matches. Market "5" finds
        // ",5," inside ",3,5," (list "3,5"), but not inside ",15,7,".
        final String _query = "UPDATE sites SET lastVisitFetchedDate = ? WHERE (',' || allMarketIdList || ',') LIKE ('%,' || ? || ',%') AND lastVisitFetchedDate IS NOT ?";
        return _query;
      }
    };
  }

  // Columns missing from the cursor are left unset.
  private Record cursorToSite(Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the cursor. Looking columns up by name
    // lets this mapper serve SELECT * and raw queries with any projection alike.
    final int _cursorIndexOfId = cursor.getColumnIndex("__id");
    final int _cursorIndexOfServerId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfSecondaryCode = cursor.getColumnIndex("secondaryCode");
    final int _cursorIndexOfAddress = cursor.getColumnIndex("address");
    final int _cursorIndexOfMobile = cursor.getColumnIndex("mobile");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfSiteTypeId = cursor.getColumnIndex("siteTypeId");
    final int _cursorIndexOfSiteTypeName = cursor.getColumnIndex("siteTypeName");
    final int _cursorIndexOfCreatedById = cursor.getColumnIndex("createdById");
    final int _cursorIndexOfCreatedByName = cursor.getColumnIndex("createdByName");
    final int _cursorIndexOfCreatedByCode = cursor.getColumnIndex("createdByCode");
    final int _cursorIndexOfOwnerTypeId = cursor.getColumnIndex("ownerTypeId");
    final int _cursorIndexOfOwnerTypeName = cursor.getColumnIndex("ownerTypeName");
    final int _cursorIndexOfOwnerName = cursor.getColumnIndex("ownerName");
    final int _cursorIndexOfOwnerPhone = cursor.getColumnIndex("ownerPhone");
    final int _cursorIndexOfOwnerMobile = cursor.getColumnIndex("ownerMobile");
    final int _cursorIndexOfOwnerEmail = cursor.getColumnIndex("ownerEmail");
    final int _cursorIndexOfMarketList = cursor.getColumnIndex("marketList");
    final int _cursorIndexOfAllMarketIdList = cursor.getColumnIndex("allMarketIdList");
    final int _cursorIndexOfImage = cursor.getColumnIndex("image");
    final int _cursorIndexOfProductLineList = cursor.getColumnIndex("productLineList");
    final int _cursorIndexOfIsApproved = cursor.getColumnIndex("isApproved");
    final int _cursorIndexOfCanApprove = cursor.getColumnIndex("canApprove");
    final int _cursorIndexOfProjectStatusId = cursor.getColumnIndex("projectStatusId");
    final int _cursorIndexOfProjectStatusName = cursor.getColumnIndex("projectStatusName");
    final int _cursorIndexOfContactPerson = cursor.getColumnIndex("contactPerson");
    final int _cursorIndexOfConsultantId = cursor.getColumnIndex("consultantId");
    final int _cursorIndexOfConsultantName = cursor.getColumnIndex("consultantName");
    final int _cursorIndexOfProjectPropertiesListJson = cursor.getColumnIndex("projectPropertiesListJson");
    final int _cursorIndexOfProjectPropertiesForDisplay = cursor.getColumnIndex("projectPropertiesForDisplay");
    final int _cursorIndexOfComment = cursor.getColumnIndex("comment");
    final int _cursorIndexOfStartDate = cursor.getColumnIndex("startDate");
    final int _cursorIndexOfEndDate = cursor.getColumnIndex("endDate");
    final int _cursorIndexOfCanEdit = cursor.getColumnIndex("canEdit");
    final int _cursorIndexOfStoried = cursor.getColumnIndex("storied");
    final int _cursorIndexOfPerFloorTiles = cursor.getColumnIndex("perFloorTiles");
    final int _cursorIndexOfPerFloorSanitary = cursor.getColumnIndex("perFloorSanitary");
    final int _cursorIndexOfSampledStatus = cursor.getColumnIndex("sampledStatus");
    final int _cursorIndexOfLastVisitDate = cursor.getColumnIndex("lastVisitDate");
    final int _cursorIndexOfLastVisitFetchedDate = cursor.getColumnIndex("lastVisitFetchedDate");
    // Starts from a fresh Record; each column that is present overwrites one field, in the same
    // pairing the insertion adapter uses when binding, so the name column goes to setFirstName.
    final Record site = new Record();
    // Nullable numeric columns are checked with isNull first, so a NULL column gives a null field
    // rather than a number.
    if (_cursorIndexOfId != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfId);
      }
      site.setAccountId(_tmp);
    }
    if (_cursorIndexOfServerId != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfServerId)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfServerId);
      }
      site.setParentId(_tmp_1);
    }
    // Text columns are read directly with getString, with no separate isNull check.
    if (_cursorIndexOfName != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfName);
      site.setFirstName(_tmp_2);
    }
    if (_cursorIndexOfCode != -1) {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfCode);
      site.setLastName(_tmp_3);
    }
    if (_cursorIndexOfSecondaryCode != -1) {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfSecondaryCode);
      site.setMiddleName(_tmp_4);
    }
    if (_cursorIndexOfAddress != -1) {
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfAddress);
      site.setCode(_tmp_5);
    }
    if (_cursorIndexOfMobile != -1) {
      final String _tmp_6;
      _tmp_6 = cursor.getString(_cursorIndexOfMobile);
      site.setNickname(_tmp_6);
    }
    // Coordinates come back as Doubles, mirroring the bindDouble calls at positions 8 and 9.
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmp_7;
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getDouble(_cursorIndexOfLatitude);
      }
      site.setLatitude(_tmp_7);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmp_8;
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmp_8 = null;
      } else {
        _tmp_8 = cursor.getDouble(_cursorIndexOfLongitude);
      }
      site.setLongitude(_tmp_8);
    }
    if (_cursorIndexOfSiteTypeId != -1) {
      final Long _tmp_9;
      if (cursor.isNull(_cursorIndexOfSiteTypeId)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getLong(_cursorIndexOfSiteTypeId);
      }
      site.setOwnerId(_tmp_9);
    }
    if (_cursorIndexOfSiteTypeName != -1) {
      final String _tmp_10;
      _tmp_10 = cursor.getString(_cursorIndexOfSiteTypeName);
      site.setReference(_tmp_10);
    }
    if (_cursorIndexOfCreatedById != -1) {
      final Long _tmp_11;
      if (cursor.isNull(_cursorIndexOfCreatedById)) {
        _tmp_11 = null;
      } else {
        _tmp_11 = cursor.getLong(_cursorIndexOfCreatedById);
      }
      site.setVersion(_tmp_11);
    }
    if (_cursorIndexOfCreatedByName != -1) {
      final String _tmp_12;
      _tmp_12 = cursor.getString(_cursorIndexOfCreatedByName);
      site.setCategory(_tmp_12);
    }
    if (_cursorIndexOfCreatedByCode != -1) {
      final String _tmp_13;
      _tmp_13 = cursor.getString(_cursorIndexOfCreatedByCode);
      site.setLabel(_tmp_13);
    }
    if (_cursorIndexOfOwnerTypeId != -1) {
      final Long _tmp_14;
      if (cursor.isNull(_cursorIndexOfOwnerTypeId)) {
        _tmp_14 = null;
      } else {
        _tmp_14 = cursor.getLong(_cursorIndexOfOwnerTypeId);
      }
      site.setSequence(_tmp_14);
    }
    if (_cursorIndexOfOwnerTypeName != -1) {
      final String _tmp_15;
      _tmp_15 = cursor.getString(_cursorIndexOfOwnerTypeName);
      site.setStatus(_tmp_15);
    }
    if (_cursorIndexOfOwnerName != -1) {
      final String _tmp_16;
      _tmp_16 = cursor.getString(_cursorIndexOfOwnerName);
      site.setMode(_tmp_16);
    }
    if (_cursorIndexOfOwnerPhone != -1) {
      final String _tmp_17;
      _tmp_17 = cursor.getString(_cursorIndexOfOwnerPhone);
      site.setOwnerName(_tmp_17);
    }
    if (_cursorIndexOfOwnerMobile != -1) {
      final String _tmp_18;
      _tmp_18 = cursor.getString(_cursorIndexOfOwnerMobile);
      site.setRemark(_tmp_18);
    }
    if (_cursorIndexOfOwnerEmail != -1) {
      final String _tmp_19;
      _tmp_19 = cursor.getString(_cursorIndexOfOwnerEmail);
      site.setExtra(_tmp_19);
    }
    if (_cursorIndexOfMarketList != -1) {
      final String _tmp_20;
      _tmp_20 = cursor.getString(_cursorIndexOfMarketList);
      site.setComment(_tmp_20);
    }
    if (_cursorIndexOfAllMarketIdList != -1) {
      final String _tmp_21;
      _tmp_21 = cursor.getString(_cursorIndexOfAllMarketIdList);
      site.setType(_tmp_21);
    }
    if (_cursorIndexOfImage != -1) {
      final String _tmp_22;
      _tmp_22 = cursor.getString(_cursorIndexOfImage);
      site.setReason(_tmp_22);
    }
    if (_cursorIndexOfProductLineList != -1) {
      final String _tmp_23;
      _tmp_23 = cursor.getString(_cursorIndexOfProductLineList);
      site.setRegionCode(_tmp_23);
    }
    // The stored integer becomes a Boolean: NULL stays null, 0 gives false, and any other value
    // gives true, so a stored 2 reads back as true. isApproved lands in setEnabled, matching bind
    // position 25.
    if (_cursorIndexOfIsApproved != -1) {
      final Integer _tmp_24;
      if (cursor.isNull(_cursorIndexOfIsApproved)) {
        _tmp_24 = null;
      } else {
        _tmp_24 = cursor.getInt(_cursorIndexOfIsApproved);
      }
      final Boolean _tmp_25;
      if (_tmp_24 == null) {
        _tmp_25 = null;
      } else {
        _tmp_25 = _tmp_24 != 0;
      }
      site.setEnabled(_tmp_25);
    }
    if (_cursorIndexOfCanApprove != -1) {
      final Integer _tmp_26;
      if (cursor.isNull(_cursorIndexOfCanApprove)) {
        _tmp_26 = null;
      } else {
        _tmp_26 = cursor.getInt(_cursorIndexOfCanApprove);
      }
      final Boolean _tmp_27;
      if (_tmp_26 == null) {
        _tmp_27 = null;
      } else {
        _tmp_27 = _tmp_26 != 0;
      }
      site.setVerified(_tmp_27);
    }
    if (_cursorIndexOfProjectStatusId != -1) {
      final Long _tmp_28;
      if (cursor.isNull(_cursorIndexOfProjectStatusId)) {
        _tmp_28 = null;
      } else {
        _tmp_28 = cursor.getLong(_cursorIndexOfProjectStatusId);
      }
      site.setOrganizationId(_tmp_28);
    }
    if (_cursorIndexOfProjectStatusName != -1) {
      final String _tmp_29;
      _tmp_29 = cursor.getString(_cursorIndexOfProjectStatusName);
      site.setTitle(_tmp_29);
    }
    if (_cursorIndexOfContactPerson != -1) {
      final String _tmp_30;
      _tmp_30 = cursor.getString(_cursorIndexOfContactPerson);
      site.setSubtitle(_tmp_30);
    }
    if (_cursorIndexOfConsultantId != -1) {
      final Long _tmp_31;
      if (cursor.isNull(_cursorIndexOfConsultantId)) {
        _tmp_31 = null;
      } else {
        _tmp_31 = cursor.getLong(_cursorIndexOfConsultantId);
      }
      site.setCreatedTime(_tmp_31);
    }
    if (_cursorIndexOfConsultantName != -1) {
      final String _tmp_32;
      _tmp_32 = cursor.getString(_cursorIndexOfConsultantName);
      site.setUpdatedBy(_tmp_32);
    }
    if (_cursorIndexOfProjectPropertiesListJson != -1) {
      final String _tmp_33;
      _tmp_33 = cursor.getString(_cursorIndexOfProjectPropertiesListJson);
      site.setNote(_tmp_33);
    }
    if (_cursorIndexOfProjectPropertiesForDisplay != -1) {
      final String _tmp_34;
      _tmp_34 = cursor.getString(_cursorIndexOfProjectPropertiesForDisplay);
      site.setAddress(_tmp_34);
    }
    if (_cursorIndexOfComment != -1) {
      final String _tmp_35;
      _tmp_35 = cursor.getString(_cursorIndexOfComment);
      site.setPhone(_tmp_35);
    }
    // A NULL start date passes null into DateConverter.toCalendar; otherwise the stored Long
    // timestamp is converted back to a calendar value.
    if (_cursorIndexOfStartDate != -1) {
      final Long _tmp_36;
      if (cursor.isNull(_cursorIndexOfStartDate)) {
        _tmp_36 = null;
      } else {
        _tmp_36 = cursor.getLong(_cursorIndexOfStartDate);
      }
      site.setStartDate(DateConverter.toCalendar(_tmp_36));
    }
    if (_cursorIndexOfEndDate != -1) {
      final Long _tmp_37;
      if (cursor.isNull(_cursorIndexOfEndDate)) {
        _tmp_37 = null;
      } else {
        _tmp_37 = cursor.getLong(_cursorIndexOfEndDate);
      }
      site.setEndDate(DateConverter.toCalendar(_tmp_37));
    }
    // canEdit is decoded the same way as isApproved and lands in setApproved, matching bind
    // position 37.
    if (_cursorIndexOfCanEdit != -1) {
      final Integer _tmp_38;
      if (cursor.isNull(_cursorIndexOfCanEdit)) {
        _tmp_38 = null;
      } else {
        _tmp_38 = cursor.getInt(_cursorIndexOfCanEdit);
      }
      final Boolean _tmp_39;
      if (_tmp_38 == null) {
        _tmp_39 = null;
      } else {
        _tmp_39 = _tmp_38 != 0;
      }
      site.setApproved(_tmp_39);
    }
    // storied and the two per-floor columns stay Integers here; unlike the flag columns, no
    // Boolean conversion is applied.
    if (_cursorIndexOfStoried != -1) {
      final Integer _tmp_40;
      if (cursor.isNull(_cursorIndexOfStoried)) {
        _tmp_40 = null;
      } else {
        _tmp_40 = cursor.getInt(_cursorIndexOfStoried);
      }
      site.setSortOrder(_tmp_40);
    }
    if (_cursorIndexOfPerFloorTiles != -1) {
      final Integer _tmp_41;
      if (cursor.isNull(_cursorIndexOfPerFloorTiles)) {
        _tmp_41 = null;
      } else {
        _tmp_41 = cursor.getInt(_cursorIndexOfPerFloorTiles);
      }
      site.setLevel(_tmp_41);
    }
    if (_cursorIndexOfPerFloorSanitary != -1) {
      final Integer _tmp_42;
      if (cursor.isNull(_cursorIndexOfPerFloorSanitary)) {
        _tmp_42 = null;
      } else {
        _tmp_42 = cursor.getInt(_cursorIndexOfPerFloorSanitary);
      }
      site.setRank(_tmp_42);
    }
    if (_cursorIndexOfSampledStatus != -1) {
      final String _tmp_43;
      _tmp_43 = cursor.getString(_cursorIndexOfSampledStatus);
      site.setDescription(_tmp_43);
    }
    // Both visit dates are read back as text, matching the strings the update methods write.
    if (_cursorIndexOfLastVisitDate != -1) {
      final String _tmp_44;
      _tmp_44 = cursor.getString(_cursorIndexOfLastVisitDate);
      site.setEmail(_tmp_44);
    }
    if (_cursorIndexOfLastVisitFetchedDate != -1) {
      final String _tmp_45;
      _tmp_45 = cursor.getString(_cursorIndexOfLastVisitFetchedDate);
      site.setWebsite(_tmp_45);
    }
    // The cursor is neither moved nor closed here; callers own its position and its lifetime.
    return site;
  }

  @Override
  public void deleteById(final Long siteIdToDelete) {
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins. A null id binds NULL, and `id = NULL` is
    // never true in SQL, so that call deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSite.acquire();
    if (siteIdToDelete == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, siteIdToDelete);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete returned normally. endTransaction() and the release in finally run on every
      // path, so the shared statement is handed back even when execution throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSite.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release sequence as deleteById, with no arguments to bind.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replace(final Long siteId, final Record site) {
    // Any writes the base method makes through this DAO's own transactional methods nest inside
    // this outer transaction, so they are committed or rolled back together.
    __db.beginTransaction();
    try {
      // A throw from super.replace skips setTransactionSuccessful(), while endTransaction() still runs in finally.
      super.replace(siteId,site);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Record> getById(final Long id) {
    // Looks the site up by the id column, the same key deleteById and the visit updates use.
    final String _sql = "SELECT * FROM sites WHERE id=?";
    // Takes a pooled query with one argument slot. It stays bound for the lifetime of the
    // LiveData, because every re-run executes the same statement.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so `id=NULL` matches no row and the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Room re-runs call() off the main thread each time the sites table is invalidated by a write,
    // and publishes the new result to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<Record>() {
      @Override
      public Record call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is mapped; an empty result yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            return cursorToSite(_cursor);
          }
          return null;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage collected, since the same
      // bound statement serves every re-query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Record>> getFiltered(Boolean isApprovedValue, Boolean isApprovedParam,
      Long siteTypeId, Long ownerTypeId, Long consultantId, String marketId) {
    // A null isApprovedValue selects only rows whose isApproved is NULL, not all rows. canApprove
    // is filtered, to 1, only when isApprovedParam is true; false or null leaves it open. A null
    // site type, owner type or consultant id drops that filter. marketId must be a whole item of
    // the list, so "2" does not match "12,20". An empty string matches every non-null list, while a
    // null marketId, or a row with a NULL list, matches nothing. Rows with a NULL name sort first.
    final String _sql = "SELECT * FROM sites WHERE CASE WHEN ? IS NULL THEN isApproved IS NULL ELSE isApproved = ? END AND (CASE WHEN ? = 1 THEN canApprove = ? ELSE 1=1 END) AND (? IS NULL OR sites.siteTypeId = ?) AND (? IS NULL OR sites.ownerTypeId = ?) AND (? IS NULL OR sites.consultantId = ?) AND (',' || allMarketIdList || ',') LIKE ('%' || ? || '%') ORDER BY name ASC";
    // Eleven slots, because each optional filter appears twice in the SQL: once for the IS NULL
    // test and once for the comparison. The bindings below therefore come in pairs.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    final Integer _tmp;
    // Example: isApprovedValue true binds 1 into slots 1 and 2, so the CASE takes the ELSE branch
    // and keeps rows with isApproved = 1.
    if (isApprovedValue == null) {
      _tmp = null;
    } else {
      _tmp = isApprovedValue ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Integer _tmp_1;
    if (isApprovedValue == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isApprovedValue ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Integer _tmp_2;
    // Example: isApprovedParam true binds 1 into slots 3 and 4, so the filter becomes canApprove =
    // 1; false binds 0, and the CASE falls through to 1=1.
    if (isApprovedParam == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isApprovedParam ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Integer _tmp_3;
    if (isApprovedParam == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isApprovedParam ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    // A null siteTypeId binds NULL into slot 5, which makes `? IS NULL` true and drops the
    // siteTypeId comparison.
    if (siteTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteTypeId);
    }
    _argIndex = 6;
    if (siteTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, siteTypeId);
    }
    _argIndex = 7;
    if (ownerTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerTypeId);
    }
    _argIndex = 8;
    if (ownerTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ownerTypeId);
    }
    _argIndex = 9;
    if (consultantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, consultantId);
    }
    _argIndex = 10;
    if (consultantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, consultantId);
    }
    _argIndex = 11;
    // A null marketId binds NULL; concatenating NULL makes the LIKE pattern NULL, which no row
    // satisfies.
    if (marketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A non-empty id is wrapped as ",id,", so "5" becomes ",5," and the pattern '%,5,%' is
      // searched inside the comma-wrapped list. An empty id stays empty, giving the pattern '%%'.
      _statement.bindString(_argIndex, marketId.isEmpty() ? "" : "," + marketId + ",");
    }
    // Each emission is a new list built from a fresh query whenever sites changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front; an empty result gives an empty list,
          // never null.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item = cursorToSite(_cursor);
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
  public LiveData<List<Record>> getAll() {
    // Only rows with isApproved = 1 are returned; NULL and 0 are both left out. Rows are sorted by
    // siteTypeName, then by name.
    final String _sql = "SELECT * FROM sites WHERE isApproved = 1 ORDER BY siteTypeName, name";
    // No arguments, so zero slots are requested from the pool.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item = cursorToSite(_cursor);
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
  protected int countRaw(SupportSQLiteQuery sqlQuery) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, sqlQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Record> getByRawQuery(SupportSQLiteQuery sqlQuery) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, sqlQuery, false, null);
    try {
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Record _item = cursorToSite(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(final Record site) {
    // A single row is written inside a transaction, so a failure in the insert rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(site);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Record> sites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(sites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> observeCount() {
    // Counts rows whose isApproved is NULL, so rows holding 0 or 1 are not included; the count is
    // recomputed whenever sites changes.
    final String _sql = "SELECT COUNT(*) FROM sites WHERE isApproved IS NULL";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sites"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty result or a NULL count yields a null Integer rather than 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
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
        _statement.release();
      }
    });
  }

  @Override
  public void updateAll(String marketId, String fetchedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePerfectStoreFetched.acquire();
    int _argIndex = 1;
    if (fetchedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fetchedDate);
    }
    _argIndex = 2;
    // The market id is bound raw here, because the SQL itself adds the surrounding commas. A null
    // id makes the pattern NULL, so no rows are updated.
    if (marketId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, marketId);
    }
    _argIndex = 3;
    if (fetchedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fetchedDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePerfectStoreFetched.release(_stmt);
    }
  }

  @Override
  public void update(Long siteId, String date, String fetchedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSiteVisit.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (fetchedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fetchedDate);
    }
    _argIndex = 3;
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, siteId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSiteVisit.release(_stmt);
    }
  }

  @Override
  public int updateAndCount(Long siteId, String date, String fetchedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSiteVisitIfDifferent.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (fetchedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fetchedDate);
    }
    _argIndex = 3;
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, siteId);
    }
    // Slots 4 and 5 repeat date and fetchedDate for the IS NOT checks; if either pair is left out,
    // the WHERE clause compares against NULL.
    _argIndex = 4;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    _argIndex = 5;
    if (fetchedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fetchedDate);
    }
    __db.beginTransaction();
    try {
      // The count is taken before the commit but returned after the finally block has ended the
      // transaction and released the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSiteVisitIfDifferent.release(_stmt);
    }
  }
}
