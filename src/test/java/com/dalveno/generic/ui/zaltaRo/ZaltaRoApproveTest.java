package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Under daily approval, the supervisor approves the shown day from Team's tour plan, and the backend
 * marks that user's rows of that day approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoApproveTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void theShownDayIsApprovedAtTheBackend() throws Exception {
        // The supervisor's own two rows of today; his organisation approves tour plans daily, as Sync stores it.
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            JsonObject row = TestBackend.store().find("zaltaRo", i + 1);
            row.addProperty("userId", 4);
            ids[i] = TestBackend.store().add("zaltaRo", row).get("id").getAsLong();
        }
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("supervisor", "supervisor123")).setup().get();
        assertNotNull("the sync ends", TestBackend.nextStarted(sync, 60));
        // Team > Tour plan opens the list with no extras.
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoListActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        assertNotNull(toDetails);
        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().visible().get();
        View approve = details.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(1500);
        for (long id : ids) {
            JsonObject row = TestBackend.store().find("zaltaRo", id);
            assertTrue("row " + id + " of the day is approved: " + row, row.get("isApproved").getAsBoolean());
        }
        assertTrue("the manager's rows stay as they were", !TestBackend.store().find("zaltaRo", 1).has("isApproved"));
    }
}
