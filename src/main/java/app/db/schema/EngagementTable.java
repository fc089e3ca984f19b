/*
 * Defines the engagement table, creating it or rebuilding it on upgrade from the one CREATE
 * string.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class EngagementTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "engagement", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // Apart from id, visit_for and visit_start_time, the only column is json, a TEXT field;
        // visit_start_time is INTEGER while most other tables here keep times as TEXT.
        return "CREATE TABLE engagement(" +
                "id INTEGER PRIMARY KEY, " +
                "json TEXT, " +
                "visit_for TEXT, " +
                "visit_start_time INTEGER" +
                ")";
    }

}
