package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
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
}
