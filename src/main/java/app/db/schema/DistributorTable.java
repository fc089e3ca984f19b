/*
 * Schema for the distributor table: create executes getCreateTableSql once, and migrate passes
 * that same text and the name distributor to dropTableThenExecute on any version change.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class DistributorTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so there is no step-by-step upgrade, only
        // this single path.
        super.dropTableThenExecute(database, "distributor", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql(){
        // Close to the dealer table in layout but with distributor_type fields, market_json and
        // all_product_line_id_list; list and json columns are TEXT whose format SQLite does not
        // enforce, and DOUBLE columns get REAL affinity.
        return "CREATE TABLE distributor(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "code TEXT, " +
                "image TEXT, " +
                "owner_name TEXT, " +
                "address TEXT, " +
                "phone TEXT, " +
                "mobile TEXT, " +
                "email TEXT, " +
                "active INTEGER, " +
                "deleted INTEGER, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "organization_id INTEGER, " +
                "distributor_type_id INTEGER, " +
                "distributor_type_name TEXT, " +
                "check_credit INTEGER, " +
                "balance DOUBLE, " +
                "credit_limit DOUBLE, " +
                "due DOUBLE, " +
                "current_month_invoiced_amount DOUBLE, " +
                "current_month_payment_amount DOUBLE, " +
                "previous_month_invoiced_amount DOUBLE, " +
                "previous_month_payment_amount DOUBLE, " +
                "all_market_id_list TEXT, " +
                "market_json TEXT, " +
                "all_product_line_id_list TEXT" +
                ")";
    }
}
