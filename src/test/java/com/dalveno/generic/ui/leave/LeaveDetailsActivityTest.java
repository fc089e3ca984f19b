package com.dalveno.generic.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The lead asks for a leave from Home; the manager, ranked above him, finds it in Team's leaves and approves it. */
    @Test
    public void managerApprovesTheLeadsLeave() throws Exception {
        JsonObject asked = askedFromHome("lead", "lead123", "Brother's wedding");
        assertEquals(6L, asked.getAsJsonObject("user").get("id").getAsLong());

        LeaveDetailsActivity details = fromTeamLeaves("manager", "manager123", asked.get("id").getAsLong());
        View approve = details.findViewById(R.id.btn_approve);
        assertTrue(approve.isShown());
        approve.performClick();
        TestBackend.idleFor(2000);

        assertEquals("Leave Approved Successfully",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        JsonObject approved = TestBackend.store().find("userLeave", asked.get("id").getAsLong());
        assertTrue(approved.get("isApproved").getAsBoolean());
        assertEquals("APPROVED", approved.get("status").getAsString());
        assertEquals(1L, approved.getAsJsonObject("approvedBy").get("id").getAsLong());
    }

    /** The field officer asks for a leave from Home; his supervisor finds it in Team's leaves and rejects it. */
    @Test
    public void supervisorRejectsTheFieldOfficersLeave() throws Exception {
        JsonObject asked = askedFromHome("field", "field123", "Village fair");
        assertEquals(3L, asked.getAsJsonObject("user").get("id").getAsLong());

        LeaveDetailsActivity details = fromTeamLeaves("supervisor", "supervisor123", asked.get("id").getAsLong());
        assertEquals(View.GONE, details.findViewById(R.id.btn_approve).getVisibility());
        assertTrue(details.findViewById(R.id.btn_reject).isShown());
        details.findViewById(R.id.btn_reject).performClick();
        TestBackend.idleFor(2000);

        assertEquals("Leave Rejected Successfully",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        JsonObject rejected = TestBackend.store().find("userLeave", asked.get("id").getAsLong());
        assertFalse(rejected.get("forwarded").getAsBoolean());
        assertEquals("REJECTED", rejected.get("status").getAsString());

        // The field officer reads his leave rejected in his own leave list.
        TestBackend.signIn("field", "field123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity fieldHome = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) fieldHome.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);
        assertTrue(TestBackend.click(fieldHome.findViewById(R.id.my_nav_host_fragment), fieldHome.getString(R.string.dashboard_menu_leave)));
        LeaveListActivity own = Robolectric.buildActivity(LeaveListActivity.class, TestBackend.nextStarted(fieldHome, 5)).setup().get();
        TestBackend.idleFor(2000);
        ListView owned = own.findViewById(R.id.list);
        for (int i = 0; i < owned.getAdapter().getCount(); i++) {
            if (asked.get("id").getAsLong() != ((UserLeaveDTO) owned.getAdapter().getItem(i)).getId()) continue;
            View shown = owned.getAdapter().getView(i, null, owned);
            assertEquals("Status: REJECTED", ((TextView) shown.findViewById(R.id.tv_status)).getText().toString());
            return;
        }
        throw new AssertionError("the field officer's leave is listed");
    }

    /** The manager approves the rep's leave without a forward; the rep's lead is then offered no Reject. */
    @Test
    public void leadIsNotOfferedRejectOnALeaveTheManagerApproved() throws Exception {
        JsonObject asked = askedFromHome("rep", "rep123", "Sister's exam");
        LeaveDetailsActivity approving = fromTeamLeaves("manager", "manager123", asked.get("id").getAsLong());
        assertTrue(approving.findViewById(R.id.btn_approve).isShown());
        approving.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        LeaveDetailsActivity details = fromTeamLeaves("lead", "lead123", asked.get("id").getAsLong());
        assertEquals(View.GONE, details.findViewById(R.id.btn_reject).getVisibility());
    }

    /** The user signs in, passes Sync and asks for a leave from Home's More > Leave; returns the leave the stand-in stored. */
    private static JsonObject askedFromHome(String user, String password, String comment) throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn(user, password)).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);
        String leave = home.getString(R.string.dashboard_menu_leave);
        assertTrue(texts(home.findViewById(R.id.my_nav_host_fragment)).toString(), TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), leave));
        LeaveListActivity mine = Robolectric.buildActivity(LeaveListActivity.class, TestBackend.nextStarted(home, 5)).setup().get();
        TestBackend.idleFor(2000);
        assertTrue(mine.findViewById(R.id.fab_add).isShown());
        mine.findViewById(R.id.fab_add).performClick();
        LeaveManageActivity form = Robolectric.buildActivity(LeaveManageActivity.class, TestBackend.nextStarted(mine, 5)).setup().get();
        TestBackend.idleFor(2000);
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.leave_validation_type), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spinner_leave_type)).setSelection(1);
        int year = LocalDate.now().getYear();
        pickDate(form, R.id.iv_start_date, year, 20);
        pickDate(form, R.id.iv_end_date, year, 21);
        ((TextView) form.findViewById(R.id.et_comment)).setText(comment);
        int stored = TestBackend.store().list("userLeave").size();
        form.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        return TestBackend.store().list("userLeave").get(stored);
    }

    /** The user signs in and opens the leave from Home's Team > Leave. */
    private static LeaveDetailsActivity fromTeamLeaves(String user, String password, long id) throws Exception {
        TestBackend.signIn(user, password);
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        View team = home.findViewById(R.id.my_nav_host_fragment);
        assertTrue(texts(team).toString(), TestBackend.click(team, home.getString(R.string.dashboard_menu_leave)));
        Intent teamLeaves = TestBackend.nextStarted(home, 5);
        assertEquals("FIELD_FORCE_LEAVE_LIST", teamLeaves.getStringExtra("TYPE"));
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, teamLeaves).setup().get();
        TestBackend.idleFor(3000);
        ListView rows = list.findViewById(R.id.list);
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (id == ((UserLeaveDTO) rows.getAdapter().getItem(i)).getId()) row = i;
        }
        assertTrue("the leave is listed", row >= 0);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        LeaveDetailsActivity details = Robolectric.buildActivity(LeaveDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestBackend.idleFor(500);
        return details;
    }

    private static void pickDate(LeaveManageActivity screen, int icon, int year, int day) throws InterruptedException {
        screen.findViewById(icon).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, 10, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(100);
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
