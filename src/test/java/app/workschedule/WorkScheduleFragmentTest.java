package app.workschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class WorkScheduleFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void homeShowsTodaysSchedulesOfAUserWhoMayViewThem() throws Exception {
        backend.RecordStore store = TestBackend.store();
        JsonObject role = store.find("user", 1).getAsJsonObject("userRole");
        role.getAsJsonArray("moduleList").add(store.find("module", 40));
        JsonObject change = new JsonObject();
        change.add("userRole", role);
        store.update("user", 1, change);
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

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
