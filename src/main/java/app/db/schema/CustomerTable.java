/*
 * Keeps the SQLite definition of the customer table; create executes it once on a new database,
 * and migrate passes it, with the name customer, to dropTableThenExecute on every upgrade
 * regardless of version.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class CustomerTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version parameters go unused, so whatever string getCreateTableSql returns is what
        // an upgraded database gets.
        super.dropTableThenExecute(database, "customer", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // The list and json columns are plain TEXT; SQLite stores whatever string the writer
        // supplies, so their encoding lives in the code that reads and writes rows. DOUBLE columns
        // take REAL affinity, and id, as INTEGER PRIMARY KEY, aliases the rowid, so a null id on
        // insert gets a new rowid. The blank lines between pieces fall outside the literals and
        // add nothing to the SQL.
        return "CREATE TABLE customer(" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "code TEXT, " +
                "image TEXT, " +
                "mobile TEXT, " +
                "owner_name TEXT, " +
                "owner_phone TEXT, " +
                "customer_phone TEXT, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "balance DOUBLE, " +
                "address TEXT, " +
                "due DOUBLE, " +
                "credit_limit DOUBLE, " +
                "customer_type INTEGER, " +
                "customer_type_name TEXT, " +
                "organization_id INTEGER, " +
                "market_json TEXT, " +
                "market_id_list TEXT, " +
                "market_name_list TEXT, " +
                "market_level_name_list TEXT, " +
                "all_market_id_list TEXT, " +

                "current_month_invoiced_amount DOUBLE, " +
                "current_month_payment_amount DOUBLE, " +
                "distributor_id_list TEXT, " +
                "payment_type TEXT, " +
                "payment_number TEXT, " +
                "approved INTEGER, " +
                "license_image TEXT, " +
                "asset_count INTEGER, " +
                "last_order_date TEXT, " +
                "last_order_amount DOUBLE, " +
                "last_order_api_called_date TEXT, " +
                "last_visit_date TEXT, " +
                "created_by_name TEXT, " +
                "created_by_code TEXT" +

                ")";
    }
}
