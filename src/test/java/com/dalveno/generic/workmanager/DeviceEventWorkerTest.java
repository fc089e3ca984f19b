package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceEventWorkerTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void gpsOffAndOnAreUploadedAtTheNextHomeStart() throws Exception {
        TestBackend.start();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.signIn();
        TestBackend.startWork(app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.idleFor(1000);
        int before = TestBackend.store().list("appeventlog").size();

        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        TestBackend.idleFor(500);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        TestBackend.idleFor(1000);

        // The next start of Home schedules the upload again, which runs at once.
        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        while (TestBackend.store().list("appeventlog").size() == before && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }
        List<JsonObject> received = TestBackend.store().list("appeventlog");
        assertEquals(before + 1, received.size());
        JsonObject upload = received.get(received.size() - 1);
        assertEquals("host-device", upload.get("imei").getAsString());
        JsonArray events = upload.getAsJsonArray("events");
        assertEquals(2, events.size());
        assertEquals("GPS", events.get(0).getAsJsonObject().get("event").getAsString());
        assertFalse(events.get(0).getAsJsonObject().get("gpsOn").getAsBoolean());
        assertTrue(events.get(1).getAsJsonObject().get("gpsOn").getAsBoolean());
    }

    @Test
    public void appComingToTheScreenIsUploadedAsForeground() throws Exception {
        TestBackend.start();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        // The sign-in screen is the app's first on the screen; the sign-in then records a Login event.
        TestBackend.signIn();
        TestBackend.startWork(app);
        Robolectric.buildActivity(HomeActivity.class).setup();

        long end = System.currentTimeMillis() + 30000;
        while (TestBackend.store().list("appeventlog").isEmpty() && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement event : TestBackend.store().list("appeventlog").get(0).getAsJsonArray("events")) {
            names.add(event.getAsJsonObject().get("event").getAsString());
            if (names.get(names.size() - 1).equals("Foreground")) {
                assertTrue(event.getAsJsonObject().get("appForeground").getAsBoolean());
            }
        }
        assertTrue(names.toString(), names.contains("Foreground") && names.contains("Login"));
        assertTrue(names.toString(), names.indexOf("Foreground") < names.indexOf("Login"));
    }
}
