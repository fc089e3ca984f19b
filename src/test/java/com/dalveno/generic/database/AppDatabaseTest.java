package com.dalveno.generic.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
