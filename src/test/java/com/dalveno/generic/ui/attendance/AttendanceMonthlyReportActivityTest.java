package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class AttendanceMonthlyReportActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void monthsAttendanceEntriesAreListed() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        AttendanceMonthlyReportActivity screen = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        assertEquals("both seeded entries", 2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Arif Manager", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_attendance_note)).getText().toString().contains("Mirpur market"));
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
        AttendanceMonthlyReportActivity screen = Robolectric.buildActivity(AttendanceMonthlyReportActivity.class).setup().get();
        TestBackend.idleFor(2000);

        // Both seeded entries wait for approval: the manager's own, and one of a sales representative.
        ListView list = screen.findViewById(R.id.list);
        View own = list.getAdapter().getView(0, null, list);
        View subordinate = list.getAdapter().getView(1, null, list);
        assertTrue(((TextView) subordinate.findViewById(R.id.tv_attendance_note)).getText().toString().contains("Mirpur market"));
        assertEquals(View.VISIBLE, subordinate.findViewById(R.id.btn_approve).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_approve).getVisibility());
    }
}
