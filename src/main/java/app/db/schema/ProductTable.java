/*
 * Holds the widest schema in the package, the product table, with prices, VAT, separate discount
 * bounds for distributor, dealer and customer, and order settings for each of them. create
 * executes getCreateTableSql on a new database, and migrate passes the same text with the name
 * product to dropTableThenExecute for any version pair, so the string below is the one source for
 * both paths.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

@SuppressWarnings("SyntaxError")
public class ProductTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        // oldVersion and newVersion are unused; adding a column means editing only the string in
        // getCreateTableSql.
        super.dropTableThenExecute(database, "product", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    /**
     * Returns the statement as one string; the blank lines between pieces are outside the literals
     * and add nothing to the SQL.
     */
    public String getCreateTableSql() {
        // Discounts come in two groups, fields without amount in their name and fields with it,
        // each with min, max and default per level, all DOUBLE with REAL affinity; formula and
        // quantity settings are TEXT, so SQLite stores them without checking their content.
        // image_list and product_tag_list are single TEXT columns each holding a whole list.
        return "CREATE TABLE product(" +
                "id INTEGER PRIMARY KEY, " +

                "name TEXT, " +
                "code TEXT, " +
                "product_type INTEGER, " +
                "product_type_name TEXT, " +
                "pack_size DOUBLE, " +
                "trade_price DOUBLE, " +
                "vat DOUBLE, " +
                "dealer_price DOUBLE, " +
                "dealer_vat DOUBLE, " +
                "retailer_price DOUBLE, " +
                "rp_vat DOUBLE, " +
                "product_group INTEGER, " +
                "product_group_name TEXT, " +
                "max_retail_price DOUBLE, " +
                "discount_applicable INTEGER, " +
                "only_promotional INTEGER, " +
                "product_tag_list TEXT, " +
                "product_line INTEGER, " +
                "product_line_name TEXT, " +
                "product_brand INTEGER, " +
                "product_brand_name TEXT, " +
                "description INTEGER, " +
                "min_discount DOUBLE, " +
                "max_discount DOUBLE, " +
                "default_discount DOUBLE, " +
                "min_discount_distributor DOUBLE, " +
                "max_discount_distributor DOUBLE, " +
                "default_discount_distributor DOUBLE, " +
                "min_discount_dealer DOUBLE, " +
                "max_discount_dealer DOUBLE, " +
                "default_discount_dealer DOUBLE, " +
                "is_available_for_primary_order INTEGER, " +
                "is_available_for_dealer_order INTEGER, " +
                "is_available_for_secondary_order INTEGER, " +
                "image_list TEXT, " +
                "min_discount_amount_for_distributor DOUBLE, " +
                "max_discount_amount_for_distributor DOUBLE, " +
                "default_discount_amount_for_distributor DOUBLE, " +
                "min_discount_amount_for_dealer DOUBLE, " +
                "max_discount_amount_for_dealer DOUBLE, " +
                "default_discount_amount_for_dealer DOUBLE, " +
                "min_discount_amount_for_customer DOUBLE, " +
                "max_discount_amount_for_customer DOUBLE, " +
                "default_discount_amount_for_customer DOUBLE, " +


                "unit_volume DOUBLE, " +
                "measurement_unit TEXT, " +
                "distributor_order_quantity TEXT, " +
                "distributor_price_formula TEXT, " +
                "dealer_order_quantity_type TEXT, " +
                "dealer_price_formula TEXT, " +
                "customer_order_quantity TEXT, " +
                "customer_price_formula TEXT, " +
                "measurement_unit_for_pack TEXT, " +
                "measurement_unit_for_unit TEXT" +
                ")";
    }
}
