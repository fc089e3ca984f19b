package migrations;

import l0.a_2;

import n0.b_2;

/**
 * Adds the `createdByCode` column to the `sites` table.
 */
public class AddCreatedByCodeToSites extends a_2 {

    public AddCreatedByCodeToSites(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void a(b_2 database) {
        // Existing rows get NULL in the new column, since no default is given.
        database.j("ALTER TABLE `sites` ADD COLUMN `createdByCode` TEXT");
    }
}
