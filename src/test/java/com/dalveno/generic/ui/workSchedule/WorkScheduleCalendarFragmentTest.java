package com.dalveno.generic.ui.workSchedule;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import app.util2.DateUtils;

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
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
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

    @Test
    public void addsATourThatTheCalendarShowsAndTheBackendStores() throws Exception {
        backend.RecordStore store = TestBackend.store();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        Bundle extras = new Bundle();
        extras.putBoolean("WORK_SCHEDULE_RESET_MONTH", true);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_work_schedule_calendar, extras);
        TestBackend.idleFor(2000);

        View add = home.findViewById(R.id.fabAdd);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        TestBackend.idleFor(500);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        View form = ((DialogFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).requireDialog().getWindow().getDecorView();
        // The role may also schedule by route plan, which the form opens on; the tour is picked.
        View tourTab = ((ViewGroup) form.findViewById(R.id.btnDone).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, tourTab.getVisibility());
        tourTab.performClick();
        form.findViewById(R.id.btnDone).performClick();
        assertEquals(home.getString(R.string.work_schedule_validation_enter_destination), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tvDestinationValue)).setText("Harbour depot");
        form.findViewById(R.id.btnDone).performClick();
        TestBackend.idleFor(3000);

        String today = DateUtils.currentDate();
        JsonObject stored = store.list("workSchedule").get(store.list("workSchedule").size() - 1);
        assertEquals(today, stored.get("date").getAsString());
        assertEquals(1, stored.get("userId").getAsLong());
        JsonObject entry = stored.getAsJsonArray("workSchedules").get(0).getAsJsonObject();
        assertEquals("TOUR", entry.get("workScheduleType").getAsString());
        assertEquals("Harbour depot", entry.get("destination").getAsString());
        assertEquals(home.getString(R.string.work_schedule_days_count, 1), ((TextView) home.findViewById(R.id.tvDaysCount)).getText().toString());
        assertEquals(home.getString(R.string.work_schedule_tour_count, 1), ((TextView) home.findViewById(R.id.tvTourCount)).getText().toString());
    }
}
