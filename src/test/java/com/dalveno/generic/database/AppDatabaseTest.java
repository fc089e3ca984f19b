package com.dalveno.generic.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.executor.ExecutorProvider;
import app.model2.LinkedGroupRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void opensFmcgDbAtItsVersionAndStoresAMarket() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppDatabase database = AppDatabase.getInstance(context, new ExecutorProvider());
        // Room refuses blocking queries on the main thread, which is the test thread here.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            assertEquals("fmcg-db", database.getOpenHelper().getDatabaseName());
            int version = io.submit(() -> database.getOpenHelper().getWritableDatabase().getVersion()).get();
            assertEquals(39, version);

            LinkedGroupRecord market = new LinkedGroupRecord();
            market.setOwnerId(11L);
            market.setTitle("North");
            market.setSubtitle("N-1");
            market.setCount(2);
            io.submit(() -> database.getMarketDao().insertAll(Collections.singletonList(market))).get();

            // The database is the process's one instance, so markets synced by other tests may stand beside it.
            LinkedGroupRecord stored = null;
            for (LinkedGroupRecord row : io.submit(() -> database.getMarketDao().getMarketsByRank(2)).get()) {
                if ("North".equals(row.getTitle())) stored = row;
            }
            assertEquals(Long.valueOf(11L), stored.getOwnerId());
            assertEquals("N-1", stored.getSubtitle());
        } finally {
            io.shutdownNow();
        }
    }

    @Test
    public void upgradeFromVersion36KeepsTheStoredSites() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // The process's one instance is closed, so the next getInstance opens the file anew.
            Field field = AppDatabase.class.getDeclaredField("instance");
            field.setAccessible(true);
            if (field.get(null) != null) ((AppDatabase) field.get(null)).close();
            field.set(null, null);
            context.deleteDatabase("fmcg-db");
            // A database as version 36 left it: without what versions 37 to 39 add.
            AppDatabase current = Room.databaseBuilder(context, AppDatabase.class, "fmcg-db").build();
            io.submit(() -> current.getOpenHelper().getWritableDatabase()).get();
            current.close();
            SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("fmcg-db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            old.execSQL("DROP TABLE `primary_order_type`");
            old.execSQL("DROP TABLE `distribution_center`");
            old.execSQL("DROP INDEX `index_sites_id`");
            old.execSQL("ALTER TABLE `sites` DROP COLUMN `createdByCode`");
            old.execSQL("INSERT INTO `sites` (`id`, `name`) VALUES (?, ?)", new Object[]{5, "Riverside depot"});
            old.setVersion(36);
            old.close();

            AppDatabase database = AppDatabase.getInstance(context, new ExecutorProvider());
            String name = io.submit(() -> {
                try (Cursor rows = database.getOpenHelper().getWritableDatabase().query("SELECT `name` FROM `sites` WHERE `id` = ?", new Object[]{5})) {
                    return rows.moveToFirst() ? rows.getString(0) : null;
                }
            }).get();
            assertEquals("Riverside depot", name);
        } finally {
            io.shutdownNow();
        }
    }
}
