package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Step from schema 21 to 22. The tree keeps no record of what this step changed, so it runs no
 * SQL. No migration starts at 37, so an upgrade from this version ends in the builder's
 * destructive fallback and never reaches this step.
 */
public class Migration21To22 extends Migration {

    public Migration21To22(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
