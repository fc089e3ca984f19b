/*
 * Manages the SQLite table market_level, building it on create and rebuilding it on migrate from
 * the same CREATE string.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class SolnoToTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The name market_level here must match the one inside getCreateTableSql.
        super.dropTableThenExecute(database, "market_level", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        return "CREATE TABLE market_level(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "rank INTEGER" +
                ")";
    }
}
