/*
 * Defines product_group, an id and name pair, built by create and rebuilt by migrate from the same
 * CREATE statement.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class ProductGroupTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "product_group", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // name has no UNIQUE or NOT NULL constraint, so duplicate or missing names are accepted.
        return "CREATE TABLE product_group(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT" +
                ")";
    }
}
