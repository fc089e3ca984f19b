/*
 * Describes the customer_distributor table for SQLite; create runs getCreateTableSql on a new
 * database, and migrate hands the same statement, with the table name, to the inherited
 * dropTableThenExecute on upgrade.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class CustomerDistributorTable extends TableMigrator implements Migration {

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The literal table name must stay equal to the name in the CREATE string, or the two
        // arguments would refer to different tables.
        super.dropTableThenExecute(database, "customer_distributor", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // Amounts use DOUBLE, which SQLite maps to REAL affinity, and id is INTEGER PRIMARY KEY,
        // so it aliases the rowid and a null id on insert is given a new rowid.
        return "CREATE TABLE customer_distributor(" +
                "id INTEGER PRIMARY KEY, " +
                "customer_id INTEGER, " +
                "distributor_id INTEGER, " +
                "name TEXT, " +
                "code TEXT, " +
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
                "check_credit INTEGER, " +
                "balance DOUBLE, " +
                "credit_limit DOUBLE" +
                ")";
    }
}
