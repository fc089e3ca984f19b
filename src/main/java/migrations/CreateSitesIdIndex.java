/*
 * Room migration adding a non-unique index on sites.id to speed lookups by that column; IF NOT
 * EXISTS makes a rerun harmless.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class CreateSitesIdIndex extends Migration {

    public CreateSitesIdIndex(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_sites_id` ON `sites` (`id`)");
    }
}
