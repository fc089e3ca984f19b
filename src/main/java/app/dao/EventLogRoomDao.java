/*
 * Writes, lists and deletes FlaggedDatedRecord rows in the event_log table through Room. insert
 * binds one record into an INSERT OR REPLACE through the adapter built in the constructor, getAll
 * reads every row in time order through cursorToEventLog, and deleteByIds builds a DELETE whose IN
 * list has one placeholder per id. Each write runs inside its own transaction on the given
 * RoomDatabase.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import app.db.DateConverter;
import app.model2.FlaggedDatedRecord;

public final class EventLogRoomDao extends RecordDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FlaggedDatedRecord> insertionAdapter;

    public EventLogRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FlaggedDatedRecord>(database) {
            @Override
            public String createQuery() {
                // Ten placeholders filled by bind in this order: ownerId to id, the converted due
                // date to timeOfEvent, label to event, then the flags enabled, visible, archived,
                // pinned, locked, starred and hidden to login, logOut, gpsOn, mobileDataON,
                // wifiON, batterySaverOn and appForeground. A row that conflicts on a unique or
                // primary-key column is replaced.
                return "INSERT OR REPLACE INTO `event_log` (`id`,`timeOfEvent`,`event`,`login`,`logOut`,`gpsOn`,`mobileDataON`,`wifiON`,`batterySaverOn`,`appForeground`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlaggedDatedRecord value) {
                if (value.getOwnerId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getOwnerId());
                }

                // The time is stored as whatever DateConverter.toTimestamp returns. A null result
                // goes through bindNull(2) rather than bindLong(2).
                Long _tmp = DateConverter.toTimestamp(value.getDueDate());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }

                if (value.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getLabel());
                }

                // Each flag is stored as 1 for true and 0 for false; unlike the id, time and
                // label, these columns never receive NULL from this method.
                statement.bindLong(4, value.getEnabled() ? 1L : 0L);
                statement.bindLong(5, value.getVisible() ? 1L : 0L);
                statement.bindLong(6, value.getArchived() ? 1L : 0L);
                statement.bindLong(7, value.getPinned() ? 1L : 0L);
                statement.bindLong(8, value.getLocked() ? 1L : 0L);
                statement.bindLong(9, value.getStarred() ? 1L : 0L);
                statement.bindLong(10, value.getHidden() ? 1L : 0L);
            }
        };
    }

    // ---------------------------
    // CURSOR TO ENTITY
    // ---------------------------
    private FlaggedDatedRecord cursorToEventLog(Cursor cursor) {
        // Indexes come from column names, so a result without one of these columns gives -1 and
        // that field keeps the value new FlaggedDatedRecord gives it.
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
            e.setOwnerId(cursor.isNull(colId) ? null : cursor.getLong(colId));

        // A NULL timeOfEvent is passed to DateConverter.toCalendar as null instead of being read
        // with getLong; the field gets whatever that converter returns.
        if (colTime != -1)
            e.setDueDate(DateConverter.toCalendar(
                    cursor.isNull(colTime) ? null : cursor.getLong(colTime)
            ));

        if (colEvent != -1)
            e.setLabel(cursor.getString(colEvent));

        // Flags are read back without an isNull check: 0 gives false and any other integer, such
        // as 1 or 2, gives true.
        if (colLogin != -1)
            e.setEnabled(cursor.getInt(colLogin) != 0);

        if (colLogOut != -1)
            e.setVisible(cursor.getInt(colLogOut) != 0);

        if (colGps != -1)
            e.setArchived(cursor.getInt(colGps) != 0);

        if (colMobile != -1)
            e.setPinned(cursor.getInt(colMobile) != 0);

        if (colWifi != -1)
            e.setLocked(cursor.getInt(colWifi) != 0);

        if (colBattery != -1)
            e.setStarred(cursor.getInt(colBattery) != 0);

        if (colForeground != -1)
            e.setHidden(cursor.getInt(colForeground) != 0);

        return e;
    }

    // ---------------------------
    // DELETE MULTIPLE IDs
    // ---------------------------
    @Override
    public void deleteByIds(List<Long> eventIds) {
        RoomDatabase _db = this.database;

        _db.assertNotSuspendingTransaction();

        // Builds the SQL text to fit the list size; for ids [4, null, 9] it reads DELETE FROM
        // event_log WHERE id IN (?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();

        _stringBuilder.append("DELETE FROM event_log WHERE id IN (");
        final int _inputSize = eventIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");

        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = _db.compileStatement(_sql);

        // Placeholders are 1-based; for [4, null, 9] this binds 4 at 1, NULL at 2 and 9 at 3, and
        // a NULL entry in an IN list matches no row.
        int _argIndex = 1;
        for (Long id : eventIds) {
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, id);
            }
            _argIndex++;
        }

        // The statement is compiled before this point. endTransaction() sits in finally, so it runs even when
        // execution throws.
        _db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
        }
    }

    // ---------------------------
    // GET ALL EVENTS
    // ---------------------------
    @Override
    public List<FlaggedDatedRecord> getAll() {
        // Ascending by timeOfEvent, so the oldest event comes first; SQLite sorts NULL times ahead
        // of all others.
        final String _sql = "SELECT * FROM event_log ORDER BY timeOfEvent ASC";
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 0);

        // Room's guard against being called from inside a suspending transaction, checked before
        // the query runs.
        database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Sized from the cursor's row count so the list holds every row without growing.
            List<FlaggedDatedRecord> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                list.add(cursorToEventLog(cursor));
            }
            return list;
        } finally {
            // Both the cursor and the pooled query are released in finally, so an exception while
            // mapping a row still frees them.
            cursor.close();
            _stmt.release();
        }
    }

    // ---------------------------
    // INSERT SINGLE RECORD
    // ---------------------------
    @Override
    public void insert(FlaggedDatedRecord entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and executes the single entry; the transaction commits only if this returns
            // without throwing.
            insertionAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
