/*
 * Keeps brand records, an id and a name each, in the product_brand table: insertAll writes a list
 * in one transaction and getAll reads every row back. Reading uses the cursor field inherited from
 * BaseDao. getAll assigns that cursor, and readProductBrand maps its current row through the
 * inherited getLong and getString helpers, so the cursor must be positioned before
 * readProductBrand runs.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.db.BaseDao;

import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandDao extends BaseDao {

    public ProductBrandDao(Context context) {
        super(context);
    }

    /**
     * Returns null for a null brand, and insertAll skips such entries.
     */
    private ContentValues toContentValues(ProductBrandDTO object) {
        if (object == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("id", object.getId());
        values.put("name", object.getName());
        return values;
    }

    /**
     * Maps whichever row this.cursor is on. With no cursor, it returns an empty brand object
     * rather than null.
     */
    private ProductBrandDTO readProductBrand() {
        ProductBrandDTO object = new ProductBrandDTO();
        if (cursor != null) {
            object.setId(getLong("id"));
            object.setName(getString("name"));
        }
        return object;
    }

    public void deleteAll() {
        super.deleteAll("product_brand");
    }

    public List<ProductBrandDTO> getAll() {
        List<ProductBrandDTO> list = new ArrayList<>();
        SQLiteDatabase db = this.openDatabase();
        this.cursor = db.query("product_brand", null, null, null, null, null, null);
        try {
            while (this.cursor.moveToNext()) {
                ProductBrandDTO w = this.readProductBrand();
                list.add(w);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (this.cursor != null) {
                this.cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Returns the row id from the last db.insert call, or 0 for a null or empty list. Example:
     * three brands give the third one's row id. db.insert reports -1 for a row it could not
     * insert, so a failing last row makes the result -1.
     */
    public long insertAll(List<ProductBrandDTO> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        long id = 0;
        SQLiteDatabase db = this.openDatabase();
        try {
            db.beginTransaction();
            for (ProductBrandDTO object : list) {
                if (object == null) {
                    continue;
                }
                ContentValues values = toContentValues(object);
                if (values == null) {
                    continue;
                }
                id = db.insert("product_brand", null, values);
            }
            // Marks the transaction successful only after every row was inserted without throwing.
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return id;
    }

}
