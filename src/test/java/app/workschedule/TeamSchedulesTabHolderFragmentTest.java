package app.workschedule;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamSchedulesTabHolderFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void showsEachMembersSchedulesOfThePickedMonth() throws Exception {
        backend.RecordStore store = TestBackend.store();
        // The field officer, too, reports to the manager.
        JsonObject supervisor = new JsonObject();
        supervisor.addProperty("supervisorId", 1);
        store.update("user", 3, supervisor);
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_team_schedules);
        TestBackend.idleFor(2000);

        // The month picker: February 2026, the month of the members' seeded schedules.
        TextView month = (TextView) ((ViewGroup) home.findViewById(R.id.llMonthPicker).getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, month.getVisibility());
        month.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.yearPicker)).setValue(2026);
        ((NumberPicker) picker.findViewById(R.id.monthPicker)).setValue(1);
        picker.findViewById(R.id.btnDone).performClick();
        TestBackend.idleFor(3000);

        // The rep, below the manager's lead, is of the manager's team as the lead is.
        RecyclerView members = home.findViewById(R.id.rvMembers);
        assertEquals(3, members.getAdapter().getItemCount());
        View rep = members.getChildAt(0);
        assertEquals("Sumi Rep", ((TextView) rep.findViewById(R.id.secondText)).getText().toString());
        assertEquals(home.getString(R.string.work_schedule_route_count, 1), ((TextView) rep.findViewById(R.id.fifthText)).getText().toString());
        assertEquals(home.getString(R.string.work_schedule_tour_count, 1), ((TextView) rep.findViewById(R.id.sixthText)).getText().toString());
        View field = members.getChildAt(1);
        assertEquals("Farid Field", ((TextView) field.findViewById(R.id.secondText)).getText().toString());
        assertEquals(View.GONE, field.findViewById(R.id.sixthText).getVisibility());
    }
}
