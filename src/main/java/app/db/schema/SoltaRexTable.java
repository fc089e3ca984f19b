/*
 * Manages the distributor_type table, an id and name pair, creating it on create and rebuilding it
 * through dropTableThenExecute on migrate.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class SoltaRexTable extends TableMigrator implements Migration {

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Both version arguments go unused, so every upgrade runs this same call.
        super.dropTableThenExecute(database, "distributor_type", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        return "CREATE TABLE distributor_type(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT" +
                ")";
    }
}
