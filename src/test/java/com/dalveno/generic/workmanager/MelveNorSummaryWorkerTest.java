package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.response.MelveNorSummaryResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.LocationLogRepository;
import app.model2.DatedTitleRecord;

@RunWith(RobolectricTestRunner.class)
public class MelveNorSummaryWorkerTest {

    @After
    public void restore() {
        TestBackend.stopWork();
    }

    @Test
    public void aHomeStartStoresTheTeamPresenceSummaryForTheDashboard() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startWork(context);
        LiveData<DatedTitleRecord> stored = LocationLogRepository
                .getInstance(DalveNoApplication.getInstance().getDatabase()).getById("TEAM_PRESENCE_SUMMARY");
        DatedTitleRecord[] summary = {null};
        stored.observeForever(record -> summary[0] = record);

        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 60000;
        while (summary[0] == null && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        assertNotNull("no team presence summary stored", summary[0]);
        MelveNorSummaryResponseData counts = new Gson().fromJson(summary[0].getLabel(), MelveNorSummaryResponseData.class);
        // The manager, his lead and the rep below the lead; none attended nor is on leave today; the manager's movements are
        // today, so the manager is on a movement and the two below him are absent.
        assertEquals(Long.valueOf(3), counts.getTeamSize());
        assertEquals(Long.valueOf(0), counts.getPresentCount());
        assertEquals(Long.valueOf(0), counts.getOnLeaveCount());
        assertEquals(Long.valueOf(2), counts.getAbsentCount());
        assertEquals(1, counts.getOnMoveCount());
    }
}
