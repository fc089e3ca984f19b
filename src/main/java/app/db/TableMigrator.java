/*
 * Runs raw schema SQL; dropTableThenExecute drops a table if it exists, losing its rows, then runs
 * the given statement.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public class TableMigrator {

    public void execSql(SQLiteDatabase db , String query){
        db.execSQL(query);
    }

    public void dropTableThenExecute(SQLiteDatabase db , String tableToDrop, String query){
        db.execSQL("DROP TABLE IF EXISTS " +  tableToDrop);
        execSql(db , query);
    }
}
