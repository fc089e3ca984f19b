/*
 * Defines the orders table; create runs getCreateTableSql on a new database, and migrate passes
 * the same statement with the name orders to dropTableThenExecute for any version pair. A table
 * named order instead would clash with the SQL keyword ORDER unless quoted.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class OrdersTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The literal orders here and in the CREATE string must match.
        super.dropTableThenExecute(database, "orders", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // product_id_list, product_quantity_list and product_discount_list are stored as three
        // independent TEXT columns, and nothing in the schema ties their contents together; times
        // are mixed, with created_at as TEXT but delivery_date and current_time as INTEGER.
        return "CREATE TABLE orders(" +
                "id INTEGER PRIMARY KEY, " +
                "guid TEXT, " +
                "xid TEXT, " +
                "distributor_id INTEGER, " +
                "dealer_id INTEGER, " +
                "customer_id INTEGER, " +
                "market_id INTEGER, " +
                "product_group_id INTEGER, " +
                "is_primary INTEGER, " +
                "for_dealer INTEGER, " +
                "product_id_list TEXT, " +
                "product_quantity_list TEXT, " +
                "product_discount_list TEXT, " +
                "campaign_list TEXT, " +
                "additional_discount DOUBLE, " +
                "adjustment DOUBLE, " +
                "total_amount DOUBLE, " +
                "created_by TEXT, " +
                "created_at TEXT, " +
                "latitude DOUBLE, " +
                "longitude DOUBLE, " +
                "payment_type TEXT, " +
                "transport_mode_id INTEGER, " +
                "delivery_date INTEGER, " +
                "primary_order_type_id INTEGER, " +
                "distribution_center_id INTEGER, " +
                "distribution_point_id INTEGER, " +
                "credit_option INTEGER, " +
                "comment TEXT, " +
                "secondary_order_image_path TEXT, " +
                "current_time INTEGER" +
                ")";
    }
}
