/*
 * Keeps a local SQLite copy of daily shifts in the daily_shift table. A list of shifts is written
 * in one transaction, read back whole, or wiped. Each public method opens its own database handle
 * and closes it before returning. Reads go through the cursor field inherited from BaseDao: the
 * query method sets it, then readDailyShift reads the current row from it.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.DailyShiftDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Local repository for {@link DailyShiftDTO}
 *
 */
public class DailyShiftDao extends BaseDao {

    public DailyShiftDao(Context context) {
        super(context);
    }

    /**
     * Maps the four stored columns. A null shift yields null, so the caller can skip it.
     */
    private ContentValues toContentValues(DailyShiftDTO dailyShift) {
        if (dailyShift == null) return null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", dailyShift.getId());
        contentValues.put("name", dailyShift.getName());
        contentValues.put("start_time", dailyShift.getStartTime());
        contentValues.put("end_time", dailyShift.getEndTime());
        return contentValues;
    }

    /**
     * Reads whatever row the shared cursor is on, so it only makes sense inside a query loop. With
     * no cursor it returns an empty shift.
     */
    private DailyShiftDTO readDailyShift() {
        DailyShiftDTO dailyShift = new DailyShiftDTO();
        if (cursor != null) {
            dailyShift.setId(getLong("id"));
            dailyShift.setName(getString("name"));
            dailyShift.setStartTime(getString("start_time"));
            dailyShift.setEndTime(getString("end_time"));
        }
        return dailyShift;
    }

    public void clearAll() {
        super.deleteAll("daily_shift");
    }

    /**
     * Returns every row in table order. If reading fails part way, it returns the rows read so
     * far, and the cursor and database are still closed.
     */
    public List<DailyShiftDTO> getDailyShifts() {
        List<DailyShiftDTO> dailyShifts = new ArrayList<>();
        SQLiteDatabase db = openDatabase();
        cursor = db.query(
                "daily_shift",
                null,
                null,
                null,
                null,
                null,
                null
        );
        try {
            while (cursor.moveToNext()) {
                DailyShiftDTO dailyShift = readDailyShift();
                dailyShifts.add(dailyShift);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return dailyShifts;
    }

    public long insertDailyShifts(List<DailyShiftDTO> dailyShifts) {
        // A null or empty list returns 0 without opening the database.
        if (dailyShifts == null || dailyShifts.size() == 0) return 0;
        long result = 0;
        SQLiteDatabase db = openDatabase();
        try {
            db.beginTransaction();
            for (DailyShiftDTO dailyShift : dailyShifts) {
                if (dailyShift == null) continue;
                ContentValues cv = toContentValues(dailyShift);
                if (cv != null) {
                    // The result is overwritten on each pass. The method therefore returns the row
                    // id of the last inserted shift, or -1 if that insert failed, and earlier
                    // results are dropped.
                    result = db.insert("daily_shift", null, cv);
                }
            }
            // Success is marked after the loop, so all inserts of the list commit together when
            // the transaction ends.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return result;
    }
}
