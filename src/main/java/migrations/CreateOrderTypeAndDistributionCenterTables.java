/*
 * Room migration creating the primary_order_type and distribution_center tables, each keyed by an
 * autoincrement __id kept apart from its separate id column; IF NOT EXISTS lets it run over tables
 * that already exist.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class CreateOrderTypeAndDistributionCenterTables extends Migration {

    public CreateOrderTypeAndDistributionCenterTables(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `primary_order_type` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `active` INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `distribution_center` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `contactPerson` TEXT, `address` TEXT, `contactNo` TEXT, `active` INTEGER)");
    }
}
