/*
 * Defines the location table and runs its CREATE statement either directly on create or through
 * dropTableThenExecute on any upgrade.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class LocationTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "location", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // time and battery_status are TEXT, while latitude, longitude and accuracy are DOUBLE with
        // REAL affinity; id, as INTEGER PRIMARY KEY, gets a new rowid when inserted as null.
        return "CREATE TABLE location(" +
                "id INTEGER PRIMARY KEY, " +
                "time TEXT, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "battery_status TEXT, " +
                "accuracy DOUBLE, " +
                "address TEXT" +
                ")";
    }
}
