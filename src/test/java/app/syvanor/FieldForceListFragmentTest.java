package app.syvanor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FieldForceListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * Team tab counts the manager's team that Sync brought (the lead, the rep below him and a member added on the
     * server); Member shows the manager's market with its retailers; the market opens its territories and members.
     */
    @Test
    public void memberEntryShowsEachMarketsMemberAndRetailers() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        JsonObject member = JsonParser.parseString("{\"name\": \"Nila Rep\", \"code\": \"U-009\", "
                + "\"designation\": \"Sales Representative\", \"supervisorId\": 1}").getAsJsonObject();
        member.add("userRole", TestBackend.store().find("userRole", 2L));
        TestBackend.store().add("user", member);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        for (String name : new String[]{"Lakeside Shop", "Bridge Store"}) {
            TestBackend.store().add("customer", JsonParser.parseString(
                    "{\"name\": \"" + name + "\", \"markets\": [{\"id\": 3}]}").getAsJsonObject());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        List<String> header = texts(home.findViewById(R.id.my_nav_host_fragment));
        assertTrue(header.toString(), header.contains(home.getString(R.string.team_total_user_count, "3")));
        assertTrue(clickRow(home.findViewById(R.id.my_nav_host_fragment), "Member"));
        TestBackend.idleFor(1000);

        List<String> shown = texts(home.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.containsAll(List.of("North Region", "Arif Manager (U-001)", "7")));
        assertTrue(clickRow(home.findViewById(R.id.recycler_view), "North Region"));
        TestBackend.idleFor(1000);

        shown = texts(home.findViewById(R.id.recycler_view));
        assertTrue(shown.toString(), shown.containsAll(List.of("Riverside Territory", "Sumi Rep (U-002)", "3",
                "Hillview Territory", "4")));
        assertFalse(shown.toString(), shown.contains("North Region"));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Taps the list row that shows the given text. */
    private static boolean clickRow(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
