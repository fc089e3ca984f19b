package com.dalveno.generic.ui.workSchedule;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.workschedule.WorkScheduleCalendarViewModel;

@RunWith(RobolectricTestRunner.class)
public class WorkScheduleCalendarFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void countsTheScheduledDaysOfTheMonth() throws Exception {
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        // The calendar opens on the month last picked on this screen: February 2026, the seeded month.
        Calendar february = Calendar.getInstance();
        february.set(2026, Calendar.FEBRUARY, 1);
        new ViewModelProvider(home).get(WorkScheduleCalendarViewModel.class).setCalendar(february);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_work_schedule_calendar);
        TestBackend.idleFor(3000);

        TextView days = home.findViewById(R.id.tvDaysCount);
        assertEquals("both seeded days carry schedules", home.getString(R.string.work_schedule_days_count, 2),
                days.getText().toString());
    }
}
