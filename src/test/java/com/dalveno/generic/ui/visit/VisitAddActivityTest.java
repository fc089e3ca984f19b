package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.permission.VisitType;
import app.support.AppPrefs;
import app.util2.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class VisitAddActivityTest {

    private Context app;

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Signs in, syncs the visit types and statuses, and checks in at distributor 1 as the distributor list records it. */
    @Before
    public void checkedInAtADistributor() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the sync ends", TestBackend.nextStarted(sync, 60));
        long now = System.currentTimeMillis();
        PrefStore.putString(app, "PREF_ENGAGEMENT", VisitType.VISIT_FOR_DISTRIBUTOR.getName() + ",1,"
                + (now - 600_000L) + ",90.41,23.81,visit-key-1," + now);
        AppPrefs.setEngagementCheckInId(app, 7L);
    }

    private VisitAddActivity openVisit() throws Exception {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        Intent intent = new Intent(app, VisitAddActivity.class)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor)
                .putExtra("VISIT_FOR", VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        VisitAddActivity screen = Robolectric.buildActivity(VisitAddActivity.class, intent).setup().visible().get();
        TestBackend.idleFor(1500);
        return screen;
    }

    @Test
    public void visitWithTypeAndStatusChecksOutAtTheBackend() throws Exception {
        VisitAddActivity screen = openVisit();
        Spinner type = screen.findViewById(R.id.spinner_visit_type);
        assertEquals("placeholder and the three seeded types", 4, type.getAdapter().getCount());
        type.setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(300);

        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(2000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.submit_successful),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull("the check-in is closed", PrefStore.getString(app, "PREF_ENGAGEMENT", null));
    }

    /** An audio path kept for the visit whose file is gone no longer blocks the check-out. */
    @Test
    public void visitWhoseRecordedAudioIsGoneStillChecksOut() throws Exception {
        AppPrefs.putString(app, "visit-key-1", "/no/such/visit-audio.m4a");
        VisitAddActivity screen = openVisit();
        ((Spinner) screen.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(300);

        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(2000);

        assertNull("the check-in is closed", PrefStore.getString(app, "PREF_ENGAGEMENT", null));
    }

    /** A Stock Check visit asks for the next follow-up: a day picked on next month's page goes out with the check-out. */
    @Test
    public void followUpDatePickedOnTheVisitFormGoesOutWithTheCheckOut() throws Exception {
        VisitAddActivity screen = openVisit();
        Spinner type = screen.findViewById(R.id.spinner_visit_type);
        type.setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(500);
        ViewPager2 calendar = screen.findViewById(R.id.vp_calendar_months);
        assertTrue(calendar.isShown());
        calendar.setCurrentItem(calendar.getCurrentItem() + 1, false);
        TestBackend.idleFor(500);
        RecyclerView.ViewHolder month = ((RecyclerView) calendar.getChildAt(0)).findViewHolderForAdapterPosition(calendar.getCurrentItem());
        ViewGroup days = (ViewGroup) month.itemView;
        View fifteenth = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            if ("15".equals(text(days.getChildAt(i)))) fifteenth = days.getChildAt(i);
        }
        assertTrue(fifteenth != null && fifteenth.isShown());
        fifteenth.performClick();
        TestBackend.idleFor(300);
        int stored = TestBackend.store().list("engagementManage").size();

        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(2000);

        JsonObject out = TestBackend.store().list("engagementManage").get(stored);
        String followUp = null;
        for (JsonElement field : out.getAsJsonArray("visitTypeFields")) {
            if (field.getAsJsonObject().get("fieldInfoId").getAsLong() == 21L) followUp = field.getAsJsonObject().get("fieldValue").getAsString();
        }
        assertEquals(LocalDate.now().plusMonths(1).withDayOfMonth(15).toString(), followUp);
    }

    /** A yes/no field of the visit type answered Yes goes out as true with the check-out. */
    @Test
    public void yesOnAVisitTypesYesNoFieldGoesOutAsTrue() throws Exception {
        TestBackend.store().add("visitType", JsonParser.parseString("{\"name\": \"Shelf Audit\", \"forDistributor\": true, \"forCustomer\": true,"
                + " \"forProject\": false, \"maxAllowedDistance\": 500.0, \"isActive\": true,"
                + " \"fieldList\": [{\"id\": 41, \"name\": \"Shelf clean\", \"dataType\": \"BOOLEAN\", \"required\": false, \"sequence\": 1}]}").getAsJsonObject());
        assertNotNull("the sync ends", TestBackend.nextStarted(Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get(), 60));
        VisitAddActivity screen = openVisit();
        Spinner type = screen.findViewById(R.id.spinner_visit_type);
        type.setSelection(type.getAdapter().getCount() - 1);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(500);
        ((RadioGroup) screen.findViewById(R.id.radio_boolean_field)).check(R.id.radio_visit_true);
        int stored = TestBackend.store().list("engagementManage").size();

        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(2000);

        JsonObject out = TestBackend.store().list("engagementManage").get(stored);
        String answer = null;
        for (JsonElement field : out.getAsJsonArray("visitTypeFields")) {
            if (field.getAsJsonObject().get("fieldInfoId").getAsLong() == 41L) answer = field.getAsJsonObject().get("fieldValue").getAsString();
        }
        assertEquals("true", answer);
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    @Test
    public void visitWithoutTypeIsNotSent() throws Exception {
        VisitAddActivity screen = openVisit();

        screen.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(1000);

        assertEquals(app.getString(R.string.visit_validation_visit_type), ShadowToast.getTextOfLatestToast());
        assertTrue("the check-in stays open", PrefStore.getString(app, "PREF_ENGAGEMENT", null) != null);
    }
}
