package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util2.DateUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoManageSubmitTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void dayEditedInDetailsIsSubmittedWithItsDeletedRow() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        assertNotNull(toDetails);
        // the plan's user, whose day the details screen approves
        assertEquals(Long.valueOf(1L),
                ((com.dalveno.generic.dto.UserDTO) toDetails.getSerializableExtra("USER_DETAILS_KEY")).getId());

        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.fab_add).getVisibility());
        LinearLayout rows = details.findViewById(R.id.ll_tour_plan_details);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(200);
        assertEquals(1, rows.getChildCount());
        details.findViewById(R.id.btn_done).performClick();
        shadowOf(manage).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        TestBackend.idleFor(1500);

        // the deleted row's day is gone at the backend and from the refreshed list; the kept one stays
        assertNull(TestBackend.store().find("zaltaRo", 2));
        assertNotNull(TestBackend.store().find("zaltaRo", 1));
        RecyclerView shown = manage.findViewById(R.id.rv_tour_plan);
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        assertEquals(1, shown.getChildCount());
    }

    /** A past day's rows are locked: a long press asks no delete and a tap opens no edit. */
    @Test
    public void aPastDaysRowIsNeitherDeletedNorEdited() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        JsonObject row = JsonParser.parseString("{\"isHoliday\": false, \"isWeekend\": false, \"isActive\": true, \"userId\": 1,"
                + " \"market\": {\"id\": 2, \"marketName\": \"Riverside Territory\", \"marketCode\": \"M-N-R\"}}").getAsJsonObject();
        row.addProperty("tourDate", DateUtils.formatDateOnly(yesterday));
        TestBackend.store().add("zaltaRo", row);
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        manage.findViewById(R.id.iv_filter).performClick();
        shadowOf(manage).receiveResult(TestBackend.nextStarted(manage, 5), Activity.RESULT_OK, new Intent().putExtra("FILTER_DATE", yesterday));
        TestBackend.idleFor(1500);
        manage.findViewById(R.id.btn_details).performClick();
        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, TestBackend.nextStarted(manage, 5)).setup().get();
        LinearLayout rows = details.findViewById(R.id.ll_tour_plan_details);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performLongClick();
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue("no delete is asked", asked == null || !asked.isShowing());
        rows.getChildAt(0).performClick();
        assertNull("no edit opens", shadowOf(details).getNextStartedActivity());
    }
}
