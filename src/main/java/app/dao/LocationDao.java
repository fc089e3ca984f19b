/*
 * Stores location points in the location table and reads them back as LocationPointDTO.PointDTO
 * objects. A point can be written from a bare latitude/longitude pair, which is stamped here with
 * the current time and battery text, or from a filled DTO. Reads return either every row or an
 * id-ordered page. count and deleteByIds let callers check and trim the table. Each method opens
 * and closes the database itself.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.LocationPointDTO;

import java.util.ArrayList;
import java.util.List;

import app.db.BaseDao;
import app.util2.DateUtils;
import app.util2.DeviceInfo;

public class LocationDao extends BaseDao {
    /**
     * Kept so insertCoordinates can read the battery level at the moment of insert.
     */
    private final Context context;

    public LocationDao(Context context) {
        super(context);
        this.context = context;
    }

    public void deleteByIds(List<Long> idList) {
        String table = "location";
        // Removal by id is handed to BaseDao along with this table's name.
        super.deleteByIds(table, idList);
    }

    public int count() {
        SQLiteDatabase database = openDatabase();
        String sql = "SELECT COUNT(*) FROM location";
        // This is a local cursor, unlike the inherited cursor field that the other reads assign.
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = database.rawQuery(sql, null);
            // COUNT(*) always yields one row, so count stays 0 only if the query throws.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return count;
    }

    public List<LocationPointDTO.PointDTO> getAll() {
        // With no page size, getPage adds neither ORDER BY nor LIMIT, so every row comes back in
        // SQLite's natural order.
        return getPage(null, null);
    }

    public List<LocationPointDTO.PointDTO> getPage(Integer pageSize, Integer pageNumber) {
        List<LocationPointDTO.PointDTO> list = new ArrayList<>();
        String tableName = "location";
        String[] columns = null;
        String selection = null;
        String[] selectionArg = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;
        // Paging applies only when pageSize is set. A pageNumber given without a pageSize is
        // ignored.
        if (pageSize != null) {
            orderBy = "id ASC";
            // SQLite limit clause in the form "offset, count"
            int offset = pageNumber == null ? 0 : pageNumber;
            // pageNumber goes into the clause unchanged, so it counts rows, not pages. For
            // example, getPage(20, 40) builds "40, 20", which returns rows 41 to 60 by ascending
            // id.
            limit = offset + ", " + pageSize;
        }
        SQLiteDatabase database = openDatabase();
        cursor = database.query(tableName, columns, selection, selectionArg, groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                LocationPointDTO.PointDTO row = new LocationPointDTO.PointDTO();
                row.setId(getLong("id"));
                row.setLatitude(getDouble("latitude"));
                row.setLongitude(getDouble("longitude"));
                row.setLocationTime(getString("time"));
                row.setBatteryStatus(getString("battery_status"));
                row.setAccuracy(getDouble("accuracy"));
                row.setAddress(getString("address"));
                // Rows are added in cursor order. If an exception occurs mid-read, the rows
                // already added are still returned.
                list.add(row);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }

    public long insertCoordinates(double latitude, double longitude) {
        long id = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            String table = "location";
            ContentValues values = new ContentValues();
            values.put("latitude", latitude);
            values.put("longitude", longitude);
            // Time and battery are captured when the method is called. Accuracy and address are
            // not set here.
            values.put("time", DateUtils.formatMillisDateTime(System.currentTimeMillis()));
            values.put("battery_status", DeviceInfo.getBatteryLevelText(context));
            // Returns the new row id, -1 if SQLite rejects the row, or 0 if an exception is thrown
            // before the insert.
            id = database.insert(table, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return id;
    }

    public long insertPoint(LocationPointDTO.PointDTO point) {
        // A null point returns 0 without opening the database.
        if (point == null) return 0;
        long id = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            String table = "location";
            ContentValues values = new ContentValues();
            values.put("latitude", point.getLatitude());
            values.put("longitude", point.getLongitude());
            values.put("time", point.getLocationTime());
            values.put("accuracy", point.getAccuracy());
            values.put("battery_status", point.getBatteryStatus());
            values.put("address", point.getAddress());
            id = database.insert(table, null, values);
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return id;
    }
}
