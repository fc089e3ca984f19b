/*
 * Room migration adding a nullable createdByCode text column to sites; existing rows get NULL, and
 * the caller picks the version pair.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddCreatedByCodeToSites extends Migration {

    public AddCreatedByCodeToSites(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `sites` ADD COLUMN `createdByCode` TEXT");
    }
}
