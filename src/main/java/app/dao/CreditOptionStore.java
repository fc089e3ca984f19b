/*
 * Keeps the credit option list in the credit_option SQLite table through BaseDao. toContentValues
 * maps a CreditOptionDTO to the id, name and day_count columns, and cursorToCreditOption maps a
 * row back. getAll assigns the inherited cursor field before calling the row mapper, because the
 * mapper reads that field.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.CreditOptionDTO;

import java.util.ArrayList;
import java.util.List;

public class CreditOptionStore extends BaseDao {

    public CreditOptionStore(Context context) {
        super(context);
    }

    private ContentValues toContentValues(CreditOptionDTO creditOptionDTO) {
        if(creditOptionDTO == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", creditOptionDTO.getId());
        contentValues.put("name", creditOptionDTO.getName());
        contentValues.put("day_count", creditOptionDTO.getDayCount());
        return contentValues;
    }

    /**
     * Reads the current row of the inherited cursor by column name. With no cursor it still
     * returns a new, empty DTO, never null.
     */
    private CreditOptionDTO cursorToCreditOption() {
        CreditOptionDTO creditOptionDTO = new CreditOptionDTO();
        if(cursor != null) {
            creditOptionDTO.setId(getLong("id"));
            creditOptionDTO.setName(getString("name"));
            creditOptionDTO.setDayCount(getInteger("day_count"));
        }
        return creditOptionDTO;
    }

    public void deleteAll() {
        super.deleteAll("credit_option");
    }

    public List<CreditOptionDTO> getAll() {
        List<CreditOptionDTO> list = new ArrayList<CreditOptionDTO>();
        SQLiteDatabase database = openDatabase();
        // Assigns the shared cursor field, not a local, because cursorToCreditOption reads it. A
        // null projection and selection return every column of every row, in no set order.
        cursor = database.query("credit_option", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursorToCreditOption());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        }
        return list;
    }

    /**
     * Writes all entries in one transaction and returns the row id of the last insert attempted,
     * which SQLiteDatabase.insert reports as -1 on failure. A null or empty list returns 0 without
     * opening the database, and null entries are skipped. For three valid entries the result is
     * the third row's id.
     */
    public long insertAll(List<CreditOptionDTO> list) {
        if(list == null || list.size() == 0) {
            return 0;
        }
        long id = 0;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            for(CreditOptionDTO creditOption : list) {
                if(creditOption == null) {
                    continue;
                }
                ContentValues contentValues = toContentValues(creditOption);
                if(contentValues != null) {
                    id = database.insert("credit_option", null, contentValues);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return id;
    }
}
