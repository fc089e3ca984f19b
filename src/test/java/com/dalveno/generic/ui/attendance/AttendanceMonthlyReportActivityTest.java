package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AttendanceMonthlyReportActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The month picker's month lists that month's entries only: the seeded February, then March, each its own answer. */
    @Test
    public void pickedMonthsAttendanceEntriesAreListed() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        AttendanceMonthlyReportActivity screen = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);

        pickMonth(screen, 2026, Calendar.FEBRUARY);
        assertEquals("the signed-in manager's February entry", 1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Arif Manager", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_attendance_note)).getText().toString().contains("Gulshan office"));

        pickMonth(screen, 2026, Calendar.MARCH);
        assertEquals("no entries in March", 0, list.getAdapter().getCount());
    }

    private static void pickMonth(AttendanceMonthlyReportActivity screen, int year, int month) throws Exception {
        View title = screen.findViewById(R.id.tv_month);
        assertTrue(title.isShown());
        title.performClick();
        View dialog = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnDone).getRootView();
        ((NumberPicker) dialog.findViewById(R.id.yearPicker)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.monthPicker)).setValue(month);
        dialog.findViewById(R.id.btnDone).performClick();
        TestBackend.idleFor(2000);
    }

    @Test
    public void approveShowsForEntriesOfTheSubordinateRolesOnly() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        // The sync's second step loads the roles that rank below the user's.
        ProgressBar progress = sync.findViewById(R.id.pb_sync);
        long end = System.currentTimeMillis() + 20000;
        while (progress.getProgress() < 2 && System.currentTimeMillis() < end) TestBackend.idleFor(100);
        TestBackend.storeUser(app);

        // February's entries wait for approval: the manager's own, and one of a sales representative.
        AttendanceMonthlyReportActivity screen = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class).setup().get();
        TestBackend.idleFor(2000);
        pickMonth(screen, 2026, Calendar.FEBRUARY);
        ListView list = screen.findViewById(R.id.list);
        View own = list.getAdapter().getView(0, null, list);
        com.dalveno.generic.dto.UserDTO rep = new com.dalveno.generic.dto.UserDTO();
        rep.setId(2L);
        screen = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class,
                new Intent(app, AttendanceMonthlyReportActivity.class).putExtra("USER_DETAILS_KEY", rep)).setup().get();
        TestBackend.idleFor(2000);
        pickMonth(screen, 2026, Calendar.FEBRUARY);
        list = screen.findViewById(R.id.list);
        View subordinate = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) subordinate.findViewById(R.id.tv_attendance_note)).getText().toString().contains("Mirpur market"));
        assertEquals(View.VISIBLE, subordinate.findViewById(R.id.btn_approve).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_approve).getVisibility());
    }
}
