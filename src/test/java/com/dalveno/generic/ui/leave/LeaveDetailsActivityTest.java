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

import androidx.recyclerview.widget.RecyclerView;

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

    @Test
    public void managerApprovesTheTeamMembersLeave() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        Intent team = new Intent(ApplicationProvider.getApplicationContext(), LeaveListActivity.class)
                .putExtra("TYPE", "FIELD_FORCE_LEAVE_LIST");
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, team).setup().get();
        TestBackend.idleFor(3000);

        ListView rows = list.findViewById(R.id.list);
        int pending = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((UserLeaveDTO) rows.getAdapter().getItem(i)).getId() == 3L) pending = i;
        }
        rows.performItemClick(rows.getAdapter().getView(pending, null, rows), pending, pending);
        Intent opened = shadowOf(list).getNextStartedActivity();
        LeaveDetailsActivity details = Robolectric.buildActivity(LeaveDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(500);

        View approve = details.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(2000);

        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Leave Approved Successfully",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertTrue(TestBackend.store().find("userLeave", 3).get("isApproved").getAsBoolean());

        // The team's leave list now shows the leave approved.
        LeaveListActivity again = Robolectric.buildActivity(LeaveListActivity.class, team).setup().get();
        TestBackend.idleFor(3000);
        ListView listed = again.findViewById(R.id.list);
        for (int i = 0; i < listed.getAdapter().getCount(); i++) {
            if (((UserLeaveDTO) listed.getAdapter().getItem(i)).getId() != 3L) continue;
            View row = listed.getAdapter().getView(i, null, listed);
            assertEquals("Status: APPROVED", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            return;
        }
        throw new AssertionError("the approved leave is listed");
    }

    /** The field officer asks for a leave from Home; his supervisor finds it in Team's leaves and rejects it. */
    @Test
    public void supervisorRejectsTheFieldOfficersLeave() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("field", "field123")).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);
        String leave = home.getString(R.string.dashboard_menu_leave);
        assertTrue(texts(home.findViewById(R.id.my_nav_host_fragment)).toString(), clickRow(home.findViewById(R.id.my_nav_host_fragment), leave));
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
        ((TextView) form.findViewById(R.id.et_comment)).setText("Village fair");
        int stored = TestBackend.store().list("userLeave").size();
        form.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);
        JsonObject asked = TestBackend.store().list("userLeave").get(stored);
        assertEquals(3L, asked.getAsJsonObject("user").get("id").getAsLong());

        TestBackend.signIn("supervisor", "supervisor123");
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity supervisorHome = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) supervisorHome.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        View team = supervisorHome.findViewById(R.id.my_nav_host_fragment);
        assertTrue(texts(team).toString(), clickRow(team, leave));
        Intent teamLeaves = TestBackend.nextStarted(supervisorHome, 5);
        assertEquals("FIELD_FORCE_LEAVE_LIST", teamLeaves.getStringExtra("TYPE"));
        LeaveListActivity list = Robolectric.buildActivity(LeaveListActivity.class, teamLeaves).setup().get();
        TestBackend.idleFor(3000);
        ListView rows = list.findViewById(R.id.list);
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (asked.get("id").getAsLong() == ((UserLeaveDTO) rows.getAdapter().getItem(i)).getId()) row = i;
        }
        assertTrue("the field officer's leave is listed", row >= 0);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        LeaveDetailsActivity details = Robolectric.buildActivity(LeaveDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TestBackend.idleFor(500);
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
        assertTrue(clickRow(fieldHome.findViewById(R.id.my_nav_host_fragment), leave));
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

    private static boolean clickRow(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // All rows, as the user sees them by scrolling.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
