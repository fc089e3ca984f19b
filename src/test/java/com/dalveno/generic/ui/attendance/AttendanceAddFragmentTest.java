package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import app.util2.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AttendanceAddFragmentTest {

    @Before
    public void backend() {
        TestBackend.start();
        // the user is on no movement whenever the test runs (the seeded ones cover set hours of today)
        TestBackend.store().remove("movement", 1L);
        TestBackend.store().remove("movement", 2L);
    }

    @Test
    public void checkInReachesTheBackendAndTheShiftCardChecksOut() throws Exception {
        // The manager's role keeps work schedules; today's is planned, so attendance opens at once.
        TestBackend.store().add("workSchedule", JsonParser.parseString("{\"userId\": 1, \"date\": \"" + DateUtils.currentDate()
                + "\", \"workSchedules\": [{\"scheduleId\": 1, \"workScheduleType\": \"TOUR\", \"destination\": \"Harbour depot\"}]}").getAsJsonObject());
        // The rep checked in earlier today: the manager's own day still starts with his check-in.
        TestBackend.store().add("attendance", JsonParser.parseString("{\"attendanceType\": \"IN\", \"attendedAt\": \"" + DateUtils.currentDate()
                + " 08:30:00\", \"shift\": {\"id\": 1}, \"attendee\": {\"id\": 2}}").getAsJsonObject());
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(app);
        TestBackend.startViewModels();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationServices.setLocation(23.7758, 90.4011);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        NavController nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        nav.navigate(R.id.dest_attendance_add);
        TestBackend.idleFor(1000);
        View checkIn = home.findViewById(R.id.btn_attendance_in);
        for (int waited = 0; waited < 15_000 && !checkIn.isEnabled(); waited += 500) TestBackend.idleFor(500);
        assertTrue("shift, settings and today's attendance loaded", checkIn.isEnabled());


        int before = TestBackend.store().list("attendance").size();
        checkIn.performClick();
        TestBackend.idleFor(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.idleFor(2000);

        List<JsonObject> stored = TestBackend.store().list("attendance");
        assertEquals(before + 1, stored.size());
        JsonObject sent = stored.get(stored.size() - 1);
        assertEquals("IN", sent.get("attendanceType").getAsString());
        assertEquals(23.7758, sent.get("latitude").getAsDouble(), 1e-6);
        assertEquals(90.4011, sent.get("longitude").getAsDouble(), 1e-6);
        assertEquals(1L, sent.get("shiftId").getAsLong());
        assertNotEquals("the screen closes after check-in", R.id.dest_attendance_add, nav.getCurrentDestination().getId());

        // Home opened again: its shift card shows today's check-in of the shift and checks out from it.
        ShadowLocationServices.setLocation(23.7812, 90.4158);
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        View shiftOut = null;
        for (int waited = 0; waited < 10_000 && (shiftOut == null || !shiftOut.isShown()); waited += 500) {
            TestBackend.idleFor(500);
            shiftOut = home.findViewById(R.id.btnShiftAction);
        }
        assertTrue("the shift card offers check-out", shiftOut != null && shiftOut.isShown());
        assertEquals(home.getString(R.string.dashboard_v3_attendance_check_out), ((TextView) shiftOut).getText().toString());
        shiftOut.performClick();
        TestBackend.idleFor(1000);
        nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_attendance_add, nav.getCurrentDestination().getId());
        View checkOut = home.findViewById(R.id.btn_attendance_out);
        for (int waited = 0; waited < 15_000 && !checkOut.isEnabled(); waited += 500) TestBackend.idleFor(500);
        assertTrue("check-out follows the check-in", checkOut.isEnabled());
        assertTrue(checkOut.isShown());
        checkOut.performClick();
        TestBackend.idleFor(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.idleFor(2000);

        stored = TestBackend.store().list("attendance");
        assertEquals(before + 2, stored.size());
        JsonObject out = stored.get(stored.size() - 1);
        assertEquals("OUT", out.get("attendanceType").getAsString());
        assertEquals(23.7812, out.get("latitude").getAsDouble(), 1e-6);
        assertEquals(1L, out.get("shiftId").getAsLong());
    }

    /** The rep, on no movement, answers Home's prompt: the attendance screen checks in once, and Home returns with the check-in kept. */
    @Test
    public void repsCheckInFromHomesPromptStaysIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.signIn("rep", "rep123");
        TestBackend.storeUser(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationServices.setLocation(23.7758, 90.4011);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);
        int before = TestBackend.store().list("attendance").size();

        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(android.R.id.message) != null
                && home.getString(R.string.attendance_submit_request).equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())).findFirst().get();
        prompt.findViewById(android.R.id.button1).performClick();
        TestBackend.idleFor(2000);
        NavController nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        assertEquals(R.id.dest_attendance_add, nav.getCurrentDestination().getId());
        // the screen checks in at the fix by itself and asks for a comment
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.attendance_no_comment), comment.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        comment.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.idleFor(5000);

        assertEquals("Home returns and stays", R.id.dest_dashboard_v3, nav.getCurrentDestination().getId());
        List<JsonObject> stored = TestBackend.store().list("attendance");
        assertEquals(before + 1, stored.size());
        assertEquals("IN", stored.get(before).get("attendanceType").getAsString());
        assertEquals(23.7758, stored.get(before).get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aDayWithoutScheduleAsksForOneAndCheckInFollowsIt() throws Exception {
        // The manager's role may update its work schedule by route plan, PJP and tour; today holds no schedule.
        backend.RecordStore store = TestBackend.store();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(app);
        TestBackend.startViewModels();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationServices.setLocation(23.7758, 90.4011);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        NavController nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        nav.navigate(R.id.dest_attendance_add);
        for (int waited = 0; waited < 15_000 && nav.getCurrentDestination().getId() != R.id.dest_work_schedule_add; waited += 500) TestBackend.idleFor(500);
        assertEquals("today has no schedule", R.id.dest_work_schedule_add, nav.getCurrentDestination().getId());

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        int before = store.list("attendance").size();
        View form = ((DialogFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).requireDialog().getWindow().getDecorView();
        View tourTab = ((ViewGroup) form.findViewById(R.id.btnDone).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, tourTab.getVisibility());
        tourTab.performClick();
        ((EditText) form.findViewById(R.id.tvDestinationValue)).setText("Harbour depot");
        form.findViewById(R.id.btnDone).performClick();
        TestBackend.idleFor(3000);

        JsonObject stored = store.list("workSchedule").get(store.list("workSchedule").size() - 1);
        assertEquals(DateUtils.currentDate(), stored.get("date").getAsString());
        assertEquals("TOUR", stored.getAsJsonArray("workSchedules").get(0).getAsJsonObject().get("workScheduleType").getAsString());
        // Today's schedule found, the screen checks in by itself at the fix it has.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestBackend.idleFor(2000);
        List<JsonObject> attendances = store.list("attendance");
        assertEquals(before + 1, attendances.size());
        assertEquals("IN", attendances.get(attendances.size() - 1).get("attendanceType").getAsString());
    }
}
