package app.workschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.cache.LocationLogRepository;
import app.util2.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class WorkScheduleFragmentTest {

    @Before
    public void backend() {
        TestBackend.start();
        // The host keeps the app's database from the test before, as a phone keeps it: each test starts from today not cached.
        LocationLogRepository.getInstance(((DalveNoApplication) ApplicationProvider.getApplicationContext()).getDatabase())
                .deleteLog("WORK_SCHEDULE_OF_TODAY_DATE_AND_TIME");
    }

    @Test
    public void homeShowsTodaysSchedulesOfAUserWhoMayViewThem() throws Exception {
        backend.RecordStore store = TestBackend.store();
        store.add("workSchedule", JsonParser.parseString("{\"userId\": 1, \"date\": \"" + DateUtils.currentDate() + "\", \"workSchedules\": ["
                + "{\"scheduleId\": 1, \"workScheduleType\": \"ROUTE_PLAN\", \"market\": " + store.find("market", 2) + "},"
                + "{\"scheduleId\": 2, \"workScheduleType\": \"TOUR\", \"destination\": \"Harbour depot\"}]}").getAsJsonObject());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(3000);

        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Riverside Territory"));
        assertTrue(texts(list.getChildAt(1)).contains("Harbour depot"));
    }

    @Test
    public void addsTodaysTourFromTheHomeCard() throws Exception {
        backend.RecordStore store = TestBackend.store();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(3000);

        RecyclerView list = home.findViewById(R.id.recycler_view);
        View add = ((ViewGroup) list.getParent()).getChildAt(0);
        assertEquals("an empty day offers adding", View.VISIBLE, add.getVisibility());
        add.performClick();
        TestBackend.idleFor(500);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        View form = ((DialogFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).requireDialog().getWindow().getDecorView();
        View tourTab = ((ViewGroup) form.findViewById(R.id.btnDone).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, tourTab.getVisibility());
        tourTab.performClick();
        form.findViewById(R.id.btnDone).performClick();
        assertEquals(home.getString(R.string.work_schedule_validation_enter_destination), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tvDestinationValue)).setText("Harbour depot");
        form.findViewById(R.id.btnDone).performClick();
        TestBackend.idleFor(3000);

        JsonObject stored = store.list("workSchedule").get(store.list("workSchedule").size() - 1);
        assertEquals(DateUtils.currentDate(), stored.get("date").getAsString());
        assertEquals(1, stored.get("userId").getAsLong());
        assertEquals("TOUR", stored.getAsJsonArray("workSchedules").get(0).getAsJsonObject().get("workScheduleType").getAsString());
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Harbour depot"));
        assertEquals(View.GONE, add.getVisibility());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
