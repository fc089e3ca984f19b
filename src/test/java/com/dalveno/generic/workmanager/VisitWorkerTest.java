package com.dalveno.generic.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dao.EngagementDao;
import app.model2.Record;
import app.util2.EngagementHelper;

@RunWith(RobolectricTestRunner.class)
public class VisitWorkerTest {

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    @Test
    public void aVisitSavedOfflineIsUploadedAndLeavesTheQueue() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startWork(context);
        int before = TestBackend.store().list("projectEngagement").size();

        // What the site list saves when a visit is submitted in save-and-upload-later mode.
        Record site = new Record();
        site.setParentId(2L);
        site.setFirstName("Hillside Villa");
        site.setLastName("S-002");
        long start = System.currentTimeMillis() - 300_000;
        List<String> engagement = Arrays.asList("VISIT_FOR_PROJECT", "2", String.valueOf(start),
                "90.391", "23.751", "visit-1", String.valueOf(start + 240_000));
        EngagementDTO visit = EngagementHelper.buildEngagement(context, site, engagement, 23.7512, 90.3915);
        EngagementHelper.scheduleVisitUpload(context, visit, start);

        EngagementDao queue = new EngagementDao(context);
        long end = System.currentTimeMillis() + 30000;
        while ((!queue.getAll().isEmpty() || TestBackend.store().list("projectEngagement").size() == before)
                && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        assertEquals("an uploaded visit leaves the queue", 0, queue.getAll().size());
        List<JsonObject> received = TestBackend.store().list("projectEngagement");
        assertEquals(before + 1, received.size());
        JsonObject sent = received.get(received.size() - 1);
        assertEquals(2L, sent.getAsJsonObject("project").get("id").getAsLong());
        assertEquals("VISIT_FOR_PROJECT", sent.get("visitFor").getAsString());
        assertEquals(240L, sent.get("duration").getAsLong());
        assertTrue(sent.get("ageBeforeRequest").getAsLong() >= 300);
    }

    @Test
    public void aVisitSavedOfflineWithATextFieldIsUploaded() throws Exception {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        TestBackend.startWork(context);
        int before = TestBackend.store().list("projectEngagement").size();

        Record site = new Record();
        site.setParentId(2L);
        long start = System.currentTimeMillis() - 300_000;
        List<String> engagement = Arrays.asList("VISIT_FOR_PROJECT", "2", String.valueOf(start),
                "90.391", "23.751", "visit-2", String.valueOf(start + 240_000));
        EngagementDTO visit = EngagementHelper.buildEngagement(context, site, engagement, 23.7512, 90.3915);
        VisitTypeFieldDTO text = new VisitTypeFieldDTO();
        text.setDataType("TEXT");
        VisitFieldDTO remark = new VisitFieldDTO();
        remark.setField(text);
        remark.setValue("Gate repainted");
        VisitDTO info = new VisitDTO();
        info.setFieldList(Collections.singletonList(remark));
        visit.setVisitInfo(info);
        EngagementHelper.scheduleVisitUpload(context, visit, start);

        long end = System.currentTimeMillis() + 30000;
        while (TestBackend.store().list("projectEngagement").size() == before && System.currentTimeMillis() < end) {
            TestBackend.idleFor(200);
        }

        assertEquals("a text value is sent as it is, not uploaded as a file",
                before + 1, TestBackend.store().list("projectEngagement").size());
    }
}
