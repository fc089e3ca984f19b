package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSqliteDatabaseTest {

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void createsEveryTableAndUpgradeRecreatesThemEmpty() {
        AppSqliteDatabase helper = AppSqliteDatabase.getInstance(ApplicationProvider.getApplicationContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(64, db.getVersion());
        Set<String> names = tables(db);
        assertTrue(names.toString(), names.containsAll(Set.of("distributor", "customer", "product", "market", "dealer")));

        db.execSQL("INSERT INTO distributor(id, name) VALUES (?, ?)", new Object[]{7, "North"});
        helper.onUpgrade(db, 60, 64);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM distributor", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        assertEquals(names, tables(db));
    }
}
