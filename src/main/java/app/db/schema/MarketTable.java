/*
 * Holds the market table schema, executed by create on a fresh database and by migrate, with the
 * name market, on upgrade.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class MarketTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "market", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // parent_market_id is a plain INTEGER with no REFERENCES clause, so SQLite enforces no
        // link between rows.
        return "CREATE TABLE market(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "code TEXT, " +
                "rank INTEGER, " +
                "market_level_id INTEGER, " +
                "market_level_name TEXT, " +
                "parent_market_id INTEGER" +
                ")";
    }
}
