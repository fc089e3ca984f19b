/*
 * Reads and writes TransportModeDTO rows in the transport_mode table with SQLiteDatabase calls and
 * helpers inherited from BaseDao. getAll fills the inherited cursor field and maps each row
 * through cursorToDto, and insertAll adds rows inside one transaction. getAll and insertAll close
 * in finally the database they open.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalveno.generic.dto.TransportModeDTO;

import java.util.ArrayList;
import java.util.List;

import app.db.BaseDao;

public class TransportModeSqliteDao extends BaseDao {

  public TransportModeSqliteDao(Context context) {
    super(context);
  }

  private ContentValues toContentValues(TransportModeDTO dto) {
    if (dto == null) return null;
    ContentValues values = new ContentValues();
    values.put("id", dto.getId());
    values.put("name", dto.getName());
    return values;
  }

  /**
   * Reads the current row of the inherited cursor field by column name, so it depends on getAll
   * having positioned that field; a null field yields an empty DTO.
   */
  private TransportModeDTO cursorToDto() {
    TransportModeDTO dto = new TransportModeDTO();
    if (cursor != null) {
      dto.setId(getLong("id"));
      dto.setName(getString("name"));
    }
    return dto;
  }

  public void clearTable() {
    super.deleteAll("transport_mode");
  }

  public List<TransportModeDTO> getAll() {
    List<TransportModeDTO> dtoList = new ArrayList<>();
    SQLiteDatabase db = super.openDatabase();
    // Rows come back sorted by name, A to Z.
    String sortOrder = "name ASC";
    cursor = db.query(
        "transport_mode",
        null,
        null,
        null,
        null,
        null,
        sortOrder);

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

  public long insertAll(List<TransportModeDTO> dtoList) {
    long response = 0;
    if (dtoList == null || dtoList.size() == 0) return response;
    SQLiteDatabase db = super.openDatabase();
    try {
      db.beginTransaction();

      for (TransportModeDTO dto : dtoList) {
        if (dto == null) continue;
        ContentValues values = toContentValues(dto);
        if (values == null) continue;
        // Each pass overwrites response with the new row id, or -1 on failure, so only the last
        // non-null DTO's result is returned; 0 means none was inserted.
        response = db.insert("transport_mode", null, values);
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
