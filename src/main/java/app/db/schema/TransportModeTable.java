/*
 * Defines transport_mode, an id and name pair, built on create and rebuilt on migrate from one
 * CREATE statement.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class TransportModeTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not read, so any upgrade rebuilds the table the same way.
        super.dropTableThenExecute(database, "transport_mode", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        return "CREATE TABLE transport_mode(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT" +
                ")";
    }
}
