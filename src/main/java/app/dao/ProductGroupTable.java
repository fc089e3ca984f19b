/*
 * Gives plain SQLite access to the product_group table through the BaseDao helpers: clearing it,
 * reading every row, and inserting a batch of ProductGroupDTOs. Each public read or write opens
 * the database itself and closes it before returning. Reads go through the inherited cursor field,
 * which getAll assigns and readRow then reads column by column. readRow therefore only gives real
 * values while that cursor sits on a row.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.ProductGroupDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides database operations of product_group table
 */

public class ProductGroupTable extends BaseDao {

    public ProductGroupTable(Context context) {
        super(context);
    }

    /**
     * converts {@link ProductGroupDTO} to {@link ContentValues}
     *
     * @param dto {@link ProductGroupDTO}
     * @return {@link ContentValues}
     */
    private ContentValues toContentValues(ProductGroupDTO dto) {
        if (dto == null) return null;
        ContentValues values = new ContentValues();
        values.put("id", dto.getId());
        values.put("name", dto.getName());
        return values;
    }

    /**
     * read data row
     *
     * @return {@link ProductGroupDTO}
     */
    private ProductGroupDTO readRow() {
        ProductGroupDTO dto = new ProductGroupDTO();
        // With no cursor the DTO is returned empty instead of failing.
        if (cursor != null) {
            dto.setId(getLong("id"));
            dto.setName(getString("name"));
        }
        return dto;
    }

    /**
     * deletes all data
     */
    public void clearTable() {
        super.deleteAll("product_group");
    }

    /**
     * reads the records
     *
     * @return List of {@link ProductGroupDTO}
     */
    public List<ProductGroupDTO> getAll() {
        List<ProductGroupDTO> list = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        // All columns, with no filter or ordering, so rows come back in whatever order SQLite
        // returns them.
        cursor = database.query("product_group", null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ProductGroupDTO dto = readRow();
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
     * insert all data
     */
    public long insertAll(List<ProductGroupDTO> list) {
        // res ends up holding the result of the last insert performed: the new row id, or -1 if
        // SQLite rejected it. Example: three non-null items return the third row's id. A null or
        // empty list returns 0 without opening the database.
        long res = 0;
        if (list == null || list.size() == 0) return res;
        SQLiteDatabase database = openDatabase();
        try {
            database.beginTransaction();
            for (ProductGroupDTO dto : list) {
                // Null entries are skipped and do not change res.
                if (dto == null) continue;
                ContentValues values = toContentValues(dto);
                if (values != null) {
                    res = database.insert("product_group", null, values);
                }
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
}
