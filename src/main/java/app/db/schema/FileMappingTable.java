/*
 * Schema for file_mapping, pairing a url with a path in each row, built by create and rebuilt by
 * migrate from the same CREATE text.
 */
package app.db.schema;

import android.database.sqlite.SQLiteDatabase;
import app.db.Migration;
import app.db.TableMigrator;

public class FileMappingTable extends TableMigrator implements Migration {
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.dropTableThenExecute(database, "file_mapping", getCreateTableSql());
    }

    @Override
    public void create(SQLiteDatabase database) {
        super.execSql(database, getCreateTableSql());
    }

    public String getCreateTableSql() {
        // Nothing declares url unique, so one url can appear in more than one row.
        return "CREATE TABLE file_mapping(" +
                "id INTEGER PRIMARY KEY, " +
                "url TEXT, " +
                "path TEXT" +
                ")";
    }
}
