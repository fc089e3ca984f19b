package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AttendanceListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** The team's attendance of the day the date picker sets: the seeded day, then another, each its own answer. */
    @Test
    public void teamAttendanceOfThePickedDayIsListed() throws Exception {
        TestBackend.signIn();
        AttendanceListActivity screen = Robolectric.buildActivity(AttendanceListActivity.class).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);

        pickDay(screen, 2026, Calendar.FEBRUARY, 3);
        assertEquals("the team: the manager and the rep, who attended that day, and the lead between them", 3, list.getAdapter().getCount());
        assertEquals("Absent", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status)).getText().toString());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Sumi Rep", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sales Representative", ((TextView) row.findViewById(R.id.tv_user_role)).getText().toString());
        assertEquals("Present", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        pickDay(screen, 2026, Calendar.FEBRUARY, 4);
        assertEquals("the team again, the day after", 3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            row = list.getAdapter().getView(i, null, list);
            assertEquals("no one attended the day after", "Absent", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
    }

    private static void pickDay(AttendanceListActivity screen, int year, int month, int day) throws Exception {
        View date = screen.findViewById(R.id.tv_date);
        assertTrue(date.isShown());
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(2000);
    }
}
