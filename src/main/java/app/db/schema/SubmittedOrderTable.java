/*
 * Defines submitted_order, a narrower table than orders with only ids, the is_primary and
 * for_dealer integers, total_amount and created_at; create and migrate both use its CREATE string.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class SubmittedOrderTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "submitted_order", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // created_at is TEXT and total_amount is DOUBLE with REAL affinity, the same types as
        // those columns in orders.
        return "CREATE TABLE submitted_order(" +
                "id INTEGER PRIMARY KEY, " +
                "distributor_id INTEGER, " +
                "dealer_id INTEGER, " +
                "customer_id INTEGER, " +
                "is_primary INTEGER, " +
                "for_dealer INTEGER, " +
                "total_amount DOUBLE, " +
                "created_at TEXT" +
                ")";
    }
}
