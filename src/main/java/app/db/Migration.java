/*
 * Per-table schema step: create for a new database, migrate on upgrades.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    void create(SQLiteDatabase db);

    void migrate(SQLiteDatabase db, int oldVersion, int newVersion);
}
