/*
 * Holds the schema of the dealer table; create runs the CREATE statement on a new database, and
 * migrate sends the same statement and the name dealer to dropTableThenExecute, whatever the
 * version numbers.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class DealerTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // This name and the one after CREATE TABLE must be kept identical when either is renamed.
        super.dropTableThenExecute(database, "dealer", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql(){
        // Money fields such as balance, due and the monthly amounts are DOUBLE, so they take REAL
        // affinity and carry binary floating-point rounding; dealer_market_json and
        // all_market_id_list are free TEXT whose format SQLite never checks.
        return "CREATE TABLE dealer(" +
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
                "dealer_type_id INTEGER, " +
                "dealer_type_name TEXT, " +
                "check_credit INTEGER, " +
                "balance DOUBLE, " +
                "credit_limit DOUBLE, " +
                "due DOUBLE, " +
                "current_month_invoiced_amount DOUBLE, " +
                "current_month_payment_amount DOUBLE, " +
                "previous_month_invoiced_amount DOUBLE, " +
                "previous_month_payment_amount DOUBLE, " +
                "all_market_id_list TEXT, " +
                "dealer_market_json TEXT" +
                ")";
    }
}
