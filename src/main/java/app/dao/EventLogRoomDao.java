package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.db.DateConverter;
import app.model2.FlaggedDatedRecord;

/**
 * Room data access for the event_log table, with hand-written statements and a manual mapping from
 * cursor to record.
 */
public final class EventLogRoomDao extends RecordDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FlaggedDatedRecord> insertionAdapter;

    public EventLogRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FlaggedDatedRecord>(database) {
            @Override
            public String d() {
                // OR REPLACE overwrites any existing row that conflicts on a key. bind() fills the
                // ten placeholders in exactly this column order.
                return "INSERT OR REPLACE INTO `event_log` (`id`,`timeOfEvent`,`event`,`login`,`logOut`,`gpsOn`,`mobileDataON`,`wifiON`,`batterySaverOn`,`appForeground`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(n0.f_2 statement, FlaggedDatedRecord value) {
                if (value.getId() == null) {
                    statement.Q(1);
                } else {
                    statement.B(1, value.getId());
                }

                // The time is stored as whatever DateConverter.toTimestamp returns. A null result
                // goes through Q(2) rather than B(2).
                Long _tmp = DateConverter.toTimestamp(value.getTimeOfEvent());
                if (_tmp == null) {
                    statement.Q(2);
                } else {
                    statement.B(2, _tmp);
                }

                if (value.getEvent() == null) {
                    statement.Q(3);
                } else {
                    statement.k(3, value.getEvent());
                }

                // The seven flags are always written as 1 or 0, never NULL.
                statement.B(4, value.isLogin() ? 1L : 0L);
                statement.B(5, value.isLogOut() ? 1L : 0L);
                statement.B(6, value.isGpsOn() ? 1L : 0L);
                statement.B(7, value.isMobileDataOn() ? 1L : 0L);
                statement.B(8, value.isWifiOn() ? 1L : 0L);
                statement.B(9, value.isBatterySaverOn() ? 1L : 0L);
                statement.B(10, value.isAppForeground() ? 1L : 0L);
            }
        };
    }

    // ---------------------------
    // CURSOR TO ENTITY
    // ---------------------------
    private FlaggedDatedRecord cursorToEventLog(Cursor cursor) {
        // getColumnIndex gives -1 for a column missing from the result. Each such field keeps its
        // default instead of failing.
        int colId = cursor.getColumnIndex("id");
        int colTime = cursor.getColumnIndex("timeOfEvent");
        int colEvent = cursor.getColumnIndex("event");
        int colLogin = cursor.getColumnIndex("login");
        int colLogOut = cursor.getColumnIndex("logOut");
        int colGps = cursor.getColumnIndex("gpsOn");
        int colMobile = cursor.getColumnIndex("mobileDataON");
        int colWifi = cursor.getColumnIndex("wifiON");
        int colBattery = cursor.getColumnIndex("batterySaverOn");
        int colForeground = cursor.getColumnIndex("appForeground");

        FlaggedDatedRecord e = new FlaggedDatedRecord();

        if (colId != -1)
            e.setId(cursor.isNull(colId) ? null : cursor.getLong(colId));

        if (colTime != -1)
            e.setTimeOfEvent(DateConverter.toCalendar(
                    cursor.isNull(colTime) ? null : cursor.getLong(colTime)
            ));

        if (colEvent != -1)
            e.setEvent(cursor.getString(colEvent));

        // Any nonzero stored value reads back as true.
        if (colLogin != -1)
            e.setLogin(cursor.getInt(colLogin) != 0);

        if (colLogOut != -1)
            e.setLogOut(cursor.getInt(colLogOut) != 0);

        if (colGps != -1)
            e.setGpsOn(cursor.getInt(colGps) != 0);

        if (colMobile != -1)
            e.setMobileDataOn(cursor.getInt(colMobile) != 0);

        if (colWifi != -1)
            e.setWifiOn(cursor.getInt(colWifi) != 0);

        if (colBattery != -1)
            e.setBatterySaverOn(cursor.getInt(colBattery) != 0);

        if (colForeground != -1)
            e.setAppForeground(cursor.getInt(colForeground) != 0);

        return e;
    }

    // ---------------------------
    // DELETE MULTIPLE IDs
    // ---------------------------
    @Override
    public void deleteByIds(List<Long> eventIds) {
        RoomDatabase _db = this.database;

        _db.b();

        StringBuilder _stringBuilder = m0.e_2.b();

        _stringBuilder.append("DELETE FROM event_log WHERE id IN (");
        final int _inputSize = eventIds.size();
        m0.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");

        final String _sql = _stringBuilder.toString();
        final n0.f_2 _stmt = _db.compileStatement(_sql);

        // Statement parameters are 1-based, so binding starts at 1 and follows the order of the
        // list.
        int _argIndex = 1;
        for (Long id : eventIds) {
            if (id == null) {
                _stmt.Q(_argIndex);
            } else {
                _stmt.B(_argIndex, id);
            }
            _argIndex++;
        }

        // The statement is compiled before this point. g() sits in finally, so it runs even when
        // execution throws.
        _db.c();
        try {
            _stmt.o();
            _db.u();
        } finally {
            _db.g();
        }
    }

    // ---------------------------
    // GET ALL EVENTS
    // ---------------------------
    @Override
    public List<FlaggedDatedRecord> getAll() {
        // Oldest events come first. In SQLite, rows with a NULL timeOfEvent sort before all
        // others.
        final String _sql = "SELECT * FROM event_log ORDER BY timeOfEvent ASC";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

        database.b();

        Cursor cursor = m0.c_2.b(database, _stmt, false, null);
        try {
            List<FlaggedDatedRecord> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                list.add(cursorToEventLog(cursor));
            }
            return list;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            cursor.close();
            _stmt.release();
        }
    }

    // ---------------------------
    // INSERT SINGLE RECORD
    // ---------------------------
    @Override
    public void insert(FlaggedDatedRecord entry) {
        // Writes a single record with the same OR REPLACE statement the adapter uses.
        database.b();
        database.c();
        try {
            insertionAdapter.insert(entry);
            database.u();
        } finally {
            database.g();
        }
    }
}
