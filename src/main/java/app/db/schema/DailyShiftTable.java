/*
 * Defines the daily_shift table, building it on create or rebuilding it on migrate from the single
 * CREATE string below.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class DailyShiftTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "daily_shift", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // start_time and end_time are TEXT, so ordering or comparing them depends on the format
        // the writer uses.
        return "CREATE TABLE daily_shift(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "start_time TEXT, " +
                "end_time TEXT" +
                ")";
    }
}
