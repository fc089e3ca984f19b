/*
 * Holds the SQLite schema for the credit_option table: create and migrate both run the single
 * CREATE statement from getCreateTableSql, so changing that string changes fresh installs and
 * upgrades alike.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class CreditOptionTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are never read, so any upgrade rebuilds the table the same
        // way.
        super.dropTableThenExecute(database, "credit_option", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        return "CREATE TABLE credit_option(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "day_count INTEGER" +
                ")";
    }
}
