/*
 * Stores Site records in the submitted_order table using plain SQLite, mapped column by column in
 * toContentValues and readRow. Each method opens the database through BaseDao and closes it before
 * returning, printing any exception instead of throwing it. Reads use the inherited cursor field
 * that readRow reads from. Only rows created on or after the start of today are returned;
 * deleteBeforeNow removes the older ones.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;
import app.model.Site;
import app.util2.DateUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Provides database operations of submitted_order table
 */

public class SubmittedOrderTable extends BaseDao {

    public SubmittedOrderTable(Context context) {
        super(context);
    }

    /**
     * converts {@link SalesOrder} to {@link ContentValues}
     *
     * @param dto {@link SalesOrder}
     * @return {@link ContentValues}
     */
    private ContentValues toContentValues(Site dto) {
        if (dto == null) return null;
        ContentValues values = new ContentValues();
        values.put("id", dto.getId());
        // Related ids are written only when the nested object exists; otherwise the column is left
        // out of the insert and takes whatever value the table gives it.
        if (dto.getDistributor() != null)
            values.put("distributor_id", dto.getDistributor().getId());
        if (dto.getDealer() != null)
            values.put("dealer_id", dto.getDealer().getId());
        if (dto.getCustomer() != null)
            values.put("customer_id", dto.getCustomer().getId());
        // Columns and Site fields pair up by position, not by name: approved is stored in
        // is_primary, delivered in for_dealer, freight in total_amount and reference in
        // created_at.
        values.put("is_primary", dto.getApproved());
        values.put("for_dealer", dto.getDelivered());
        values.put("total_amount", dto.getFreight());
        values.put("created_at", dto.getReference());
        return values;
    }

    /**
     * read data row
     *
     * @return {@link SalesOrder}
     */
    private Site readRow() {
        Site dto = new Site();
        dto.setId(getLong("id"));
        // Nested DTOs are always created and carry only the id read from the row, so callers get a
        // non-null distributor, dealer and customer from this method.
        DistributorDTO distributorDTO = new DistributorDTO();
        distributorDTO.setId(getLong("distributor_id"));
        dto.setDistributor(distributorDTO);
        DealerDTO dealerDTO = new DealerDTO();
        dealerDTO.setId(getLong("dealer_id"));
        dto.setDealer(dealerDTO);
        CustomerDTO customerDTO = new CustomerDTO();
        customerDTO.setId(getLong("customer_id"));
        dto.setCustomer(customerDTO);
        dto.setApproved(getBoolean("is_primary"));
        dto.setDelivered(getBoolean("for_dealer"));
        dto.setFreight(getDouble("total_amount"));
        dto.setReference(getString("created_at"));
        return dto;
    }

    /**
     * deletes the records matching the given order flags
     */
    public void deleteByFlags(boolean isPrimary, boolean forDealer) {
        SQLiteDatabase database = openDatabase();
        try {
            // The flags are written into the SQL as literal 1 or 0. Example: deleteByFlags(true,
            // false) runs DELETE FROM submitted_order WHERE is_primary=1 AND for_dealer=0.
            String sql = "DELETE FROM submitted_order WHERE is_primary=" + (isPrimary ? "1" : "0") + " AND " +
                    "for_dealer" + "=" + (forDealer ? "1" : "0");
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * deletes all data before today
     */
    public void deleteBeforeNow() {
        SQLiteDatabase database = openDatabase();
        try {
            // created_at is compared as text, so this cut-off needs stored values in the same
            // format that startOfDayDateTime produces.
            String today = DateUtils.startOfDayDateTime(Calendar.getInstance());
            String sql = "DELETE FROM submitted_order WHERE created_at < '" + today + "'";
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * reads the records for specified order type
     *
     * @return List of {@link SalesOrder}
     */
    public List<Site> getByPrimary(boolean isPrimary) {
        List<Site> list = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        String sql = "SELECT * FROM submitted_order" +
                " WHERE is_primary=" + (isPrimary ? "1" : "0") +
                " AND " + "created_at" + " >= '" + DateUtils.startOfDayDateTime(Calendar.getInstance()) + "'";
        cursor = database.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                Site dto = readRow();
                list.add(dto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * insert a data
     */
    public long insert(Site item) {
        // Returns 0 for a null item or an exception before the insert, the new row id on success,
        // or -1 if SQLite rejected the row.
        long res = 0;
        if (item == null) return res;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            ContentValues values = toContentValues(item);
            if (values != null) {
                res = database.insert("submitted_order", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return res;
    }

    /**
     * insert a list
     */
    public void insertAll(List<Site> list) {
        // A null or empty list returns without opening the database.
        if (list == null || list.size() == 0) return;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            for (Site dto : list) {
                // Null entries are skipped, and nothing reports how many rows were written.
                if (dto == null) continue;
                ContentValues values = toContentValues(dto);
                database.insert("submitted_order", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close errors are caught separately so they are printed instead of reaching the
            // caller.
            try {
                database.close();
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }
    }
}
