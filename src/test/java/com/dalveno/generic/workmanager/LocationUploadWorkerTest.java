package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.LocationPointDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dao.LocationDao;
import app.support.PreferenceAccessor;

@RunWith(RobolectricTestRunner.class)
public class LocationUploadWorkerTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void homeStartUploadsStoredFixesAndClearsThem() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.startWork(context);
        // What the sync stores for the seeded manager: the tracking permission and 24/7 tracking.
        TestBackend.storeUser(context);
        PreferenceAccessor.savePrefByType(context, "TRACK_LOCATION_FOR_24_7", "true", "BOOLEAN");
        LocationDao fixes = new LocationDao(context);
        // The location table outlives a test class (its database helper is a static singleton), so
        // fixes an earlier class left are cleared first.
        List<Long> left = new ArrayList<>();
        for (LocationPointDTO.PointDTO fix : fixes.getAll()) left.add(fix.getId());
        fixes.deleteByIds(left);
        fixes.insertCoordinates(23.7806, 90.4193);
        fixes.insertCoordinates(23.7925, 90.4078);
        int before = TestBackend.store().list("location").size();

        Robolectric.buildActivity(HomeActivity.class).setup();
        long end = System.currentTimeMillis() + 60000;
        while ((fixes.count() > 0 || TestBackend.store().list("location").size() == before)
                && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        assertEquals("uploaded fixes leave the store", 0, fixes.count());
        List<JsonObject> received = TestBackend.store().list("location");
        // Home may also send its own current fix; the worker's upload is the one carrying the stored points.
        JsonArray points = null;
        for (JsonObject upload : received.subList(before, received.size())) {
            if (upload.has("points") && upload.getAsJsonArray("points").size() > 1) points = upload.getAsJsonArray("points");
        }
        assertEquals(2, points.size());
        assertEquals(23.7806, points.get(0).getAsJsonObject().get("latitude").getAsDouble(), 1e-6);
        assertEquals(90.4078, points.get(1).getAsJsonObject().get("longitude").getAsDouble(), 1e-6);
        assertEquals("host-device", points.get(1).getAsJsonObject().get("imei").getAsString());
    }
}
