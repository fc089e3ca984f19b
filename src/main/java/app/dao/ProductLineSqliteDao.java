/*
 * Reads and writes ProductLineDTO rows in the product_line table with SQLiteDatabase calls, using
 * helpers inherited from BaseDao to open the database, delete all rows and read columns by name.
 * getAll fills the inherited cursor field and maps each row through cursorToDto, while findByIds
 * uses a local cursor and builds an IN query sized to the id list. getAll, findByIds and insertAll
 * close in finally the database they open.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

import app.db.BaseDao;
import app.util2.AppUtils;

public class ProductLineSqliteDao extends BaseDao {

  public ProductLineSqliteDao(Context context) {
    super(context);
  }

  private ContentValues toContentValues(ProductLineDTO dto) {
    if (dto == null) return null;
    ContentValues values = new ContentValues();
    values.put("id", dto.getId());
    values.put("name", dto.getName());
    return values;
  }

  /**
   * Reads id and name from the current row of the inherited cursor field through BaseDao's getLong
   * and getString, so it relies on getAll having that field on a row; with a null field it returns
   * an empty DTO.
   */
  private ProductLineDTO cursorToDto() {
    ProductLineDTO dto = new ProductLineDTO();
    if (cursor != null) {
      dto.setId(getLong("id"));
      dto.setName(getString("name"));
    }
    return dto;
  }

  public void clearTable() {
    super.deleteAll("product_line");
  }

  public List<ProductLineDTO> getAll() {
    List<ProductLineDTO> dtoList = new ArrayList<>();
    SQLiteDatabase db = super.openDatabase();
    // Assigns the inherited cursor field, not a local, because cursorToDto reads from that field;
    // with no ORDER BY, rows come in whatever order SQLite returns.
    cursor = db.query(
        "product_line",
        null,
        null,
        null,
        null,
        null,
        null);

    try {
      while (cursor.moveToNext()) {
        dtoList.add(cursorToDto());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      db.close();
    }
    return dtoList;
  }

  public List<ProductLineDTO> findByIds(List<Long> ids) {
    List<ProductLineDTO> productLines = new ArrayList<>();
    if (AppUtils.isEmpty(ids)) return productLines;
    SQLiteDatabase db = super.openDatabase();
    // This local cursor shadows the inherited field, so this method leaves that field untouched.
    Cursor cursor = null;
    try {
      StringBuilder placeholders = new StringBuilder();
      for (int i = 0; i < ids.size(); i++) {
        placeholders.append("?");
        if (i < ids.size() - 1) {
          placeholders.append(", ");
        }
      }
      // For ids [5, 8] this gives SELECT * FROM product_line WHERE id IN (?, ?) with arguments "5"
      // and "8", which rawQuery binds as text.
      String query = "SELECT * FROM product_line WHERE id IN (" + placeholders + ")";
      String[] idArray = new String[ids.size()];
      for (int i = 0; i < ids.size(); i++) {
        idArray[i] = String.valueOf(ids.get(i));
      }

      cursor = db.rawQuery(query, idArray);

      if (cursor != null && cursor.moveToFirst()) {
        do {
          long id = cursor.getLong(cursor.getColumnIndex("id"));
          String name = cursor.getString(cursor.getColumnIndex("name"));
          ProductLineDTO dto = new ProductLineDTO();
          dto.setId(id);
          dto.setName(name);
          productLines.add(dto);
        } while (cursor.moveToNext());
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      db.close();
    }

    return productLines;
  }


  public long insertAll(List<ProductLineDTO> dtoList) {
    long response = 0;
    if (dtoList == null || dtoList.size() == 0) return response;
    SQLiteDatabase db = super.openDatabase();
    try {
      db.beginTransaction();

      for (ProductLineDTO dto : dtoList) {
        if (dto == null) continue;
        ContentValues values = toContentValues(dto);
        if (values == null) continue;
        // db.insert returns the new row id, or -1 on failure, and each pass overwrites response,
        // so the result of the last non-null DTO is returned; 0 means nothing was inserted.
        // Example: three DTOs stored as rows 1, 2 and 3 return 3.
        response = db.insert("product_line", null, values);
      }

      db.setTransactionSuccessful();
      db.endTransaction();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {

      db.close();
    }
    return response;
  }
}
