/*
 * Schema for the customer_info table, built by create on a fresh database and rebuilt by migrate
 * on upgrade from the same CREATE text.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class CustomerInfoTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Neither version argument is read, so each upgrade takes this one path.
        super.dropTableThenExecute(database, "customer_info", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // All date columns are TEXT, so their format is whatever the writing code stores; SQLite
        // does not check it, and comparing them as strings only orders correctly if that format
        // sorts lexically.
        return "CREATE TABLE customer_info(" +
                "id INTEGER PRIMARY KEY, " +
                "customer_id INTEGER, " +
                "tour_plan_market_date TEXT, " +
                "tour_plan_customer_date TEXT, " +
                "order_date TEXT, " +
                "visit_date TEXT, " +
                "engagement_date TEXT, " +
                "tour_plan_has_market INTEGER, " +
                "tour_plan_has_customer INTEGER, " +
                "is_visited INTEGER" +
                ")";
    }
}
