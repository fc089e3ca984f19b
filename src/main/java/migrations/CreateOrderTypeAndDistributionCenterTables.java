package migrations;

import l0.a_2;

import n0.b_2;

public class CreateOrderTypeAndDistributionCenterTables extends a_2 {

    public CreateOrderTypeAndDistributionCenterTables(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // IF NOT EXISTS lets this run over a schema that already has these tables. `__id` is the
        // autoincrement row key; `id` is a separate column with no uniqueness constraint.
        database.j("CREATE TABLE IF NOT EXISTS `primary_order_type` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `active` INTEGER)");
        database.j("CREATE TABLE IF NOT EXISTS `distribution_center` (`__id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `name` TEXT, `code` TEXT, `contactPerson` TEXT, `address` TEXT, `contactNo` TEXT, `active` INTEGER)");
    }
}
