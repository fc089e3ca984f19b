package com.dalveno.generic.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.ui.dashboard.DashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import app.dao.LocationDao;

@RunWith(RobolectricTestRunner.class)
public class LocationBroadcastReceiverTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void dashboardAlarmUploadsStoredFixes() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.startWork(context);
        ShadowLocationServices.setLocation(23.8103, 90.4125);
        TestBackend.storeUser(context);
        LocationDao fixes = new LocationDao(context);
        // The location table outlives a test class, so fixes an earlier class left are cleared.
        List<Long> left = new ArrayList<>();
        for (LocationPointDTO.PointDTO fix : fixes.getAll()) left.add(fix.getId());
        fixes.deleteByIds(left);
        fixes.insertCoordinates(23.7806, 90.4193);
        fixes.insertCoordinates(23.7925, 90.4078);
        int before = TestBackend.store().list("location").size();

        // The dashboard sets the repeating alarm that delivers this receiver's broadcast.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("the dashboard schedules the location alarm", alarm);
        alarm.operation.send();
        long end = System.currentTimeMillis() + 30000;
        while (TestBackend.store().list("location").size() == before && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        List<JsonObject> received = TestBackend.store().list("location");
        assertEquals(before + 1, received.size());
        JsonArray points = received.get(received.size() - 1).getAsJsonArray("points");
        assertEquals(2, points.size());
        assertEquals(23.7806, points.get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-6);
        assertEquals("host-device", points.get(1).getAsJsonObject().get("imei").getAsString());
    }
}
