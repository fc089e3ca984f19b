package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class AttendanceListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void teamAttendanceOfTheDayIsListed() throws Exception {
        TestBackend.signIn();
        AttendanceListActivity screen = Robolectric.buildActivity(AttendanceListActivity.class).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        assertEquals("both seeded team members", 2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Sumi Rep", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sales Representative", ((TextView) row.findViewById(R.id.tv_user_role)).getText().toString());
    }
}
