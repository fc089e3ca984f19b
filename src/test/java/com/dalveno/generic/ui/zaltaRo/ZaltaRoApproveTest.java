package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.PreferenceAccessor;

/**
 * Under daily approval, the manager approves the shown day from the tour-plan manage screen, and the
 * backend marks that user's rows of that day approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoApproveTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void theShownDayIsApprovedAtTheBackend() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        // The organisation's setting as the sign-in stores it.
        PreferenceAccessor.savePrefByType(context, "TOUR_PLAN_APPROVE_DAILY", "true", "BOOLEAN");
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        assertNotNull(toDetails);
        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().visible().get();
        View approve = details.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(1500);
        for (long id : new long[]{1, 2}) {
            JsonObject row = TestBackend.store().find("zaltaRo", id);
            assertTrue("row " + id + " of the day is approved: " + row, row.get("isApproved").getAsBoolean());
        }
    }
}
