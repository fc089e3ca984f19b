package com.dalveno.generic.ui.targetAndAchievement;

import static com.dalveno.generic.ui.targetAndAchievement.TargetAndAchievementOptionFragmentTest.clickRow;
import static com.dalveno.generic.ui.targetAndAchievement.TargetAndAchievementOptionFragmentTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementHolderFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Report tab -> Target -> Product shows the market product targets in the one tab the role may view. */
    @Test
    public void productEntryShowsTheMarketProductTargets() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        target("targetSalesProductMarket", "North Region", "M-N", "{\"name\": \"Soap\", \"code\": \"P-1\"}");
        target("targetSalesProductMarket", "Riverside Territory", "M-N-R", "{\"name\": \"Shampoo\", \"code\": \"P-2\"}");
        target("targetSalesMarket", "Hillview Territory", "M-N-H", "null");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.my_nav_host_fragment), "Target"));
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.menu_fragment_container), "Product"));
        TestBackend.idleFor(1500);

        List<String> shown = texts(home.findViewById(R.id.my_nav_host_fragment));
        assertTrue(shown.toString(), shown.containsAll(List.of("Market", "North Region (M-N)", "Product: Soap (P-1)",
                "Riverside Territory (M-N-R)", "Product: Shampoo (P-2)")));
        assertFalse(shown.toString(), shown.contains("Distributor") || shown.contains("Hillview Territory (M-N-H)"));
    }

    private static void target(String kind, String market, String code, String product) {
        TestBackend.store().add(kind, JsonParser.parseString("{\"market\": {\"marketName\": \"" + market
                + "\", \"marketCode\": \"" + code + "\"}, \"product\": " + product + ", \"year\": 2026}").getAsJsonObject());
    }
}
