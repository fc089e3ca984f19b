package com.dalveno.generic.ui.targetAndAchievement;

import static com.dalveno.generic.ui.targetAndAchievement.TargetAndAchievementOptionFragmentTest.clickRow;
import static com.dalveno.generic.ui.targetAndAchievement.TargetAndAchievementOptionFragmentTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementHolderFragmentTest {

    @Before
    public void backend() {
        TestBackend.start();
    }

    /** Report tab -> Target -> Product shows the market product targets in the one tab the role may view. */
    @Test
    public void productEntryShowsTheMarketProductTargets() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.my_nav_host_fragment), "Target"));
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.menu_fragment_container), "Product"));
        TestBackend.idleFor(1500);

        List<String> shown = texts(home.findViewById(R.id.my_nav_host_fragment));
        assertTrue(shown.toString(), shown.containsAll(List.of("Market", "North Region (M-N)", "Product: Fizzo Cola 250ml (P-001)",
                "Riverside Territory (M-N-R)", "Product: Crunchy Salted 50g (P-003)")));
        assertFalse(shown.toString(), shown.contains("Distributor") || shown.contains("Hillview Territory (M-N-H)"));
    }

    /**
     * After Sync, Report tab -> Target -> Sales shows each market's and distributor's target and achievement in
     * the units the organization's settings name; the market tab opens at the user's own market level and a market
     * level chip reloads it for that level.
     */
    @Test
    public void salesEntryShowsTheServedUnitsAndAMarketLevelChipReloadsItsMarkets() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        // The seeded targets of North Region, Hillview Territory under it and Eastern Traders; this month's primary
        // orders achieve them: the seeded one of Central Distribution (440, 26 units, in Riverside Territory) and the
        // test's own of Eastern Traders (10,000, 50 units, in Hillview Territory).
        TestBackend.store().add("primaryOrder", JsonParser.parseString("{\"createdAt\": \"" + java.time.LocalDate.now()
                + "T09:30:00\", \"distributor\": {\"id\": 2}, \"primaryOrderDetailList\": [{\"product\": {\"id\": 1}, "
                + "\"quantity\": 30.0, \"price\": 200.0}, {\"product\": {\"id\": 4}, \"quantity\": 20.0, \"price\": 200.0}]}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.my_nav_host_fragment), "Target"));
        TestBackend.idleFor(500);
        assertTrue(clickRow(home.findViewById(R.id.menu_fragment_container), "Sales"));
        TestBackend.idleFor(1500);

        View holder = home.findViewById(R.id.my_nav_host_fragment);
        assertTrue(texts(holder.findViewById(R.id.tab_layout)).toString(),
                texts(holder.findViewById(R.id.tab_layout)).containsAll(List.of("Market", "Distributor")));
        // The market tab opens at the user's own level (National), which holds no target; Region shows North Region.
        assertTrue(chip(holder, "National").isChecked());
        assertTrue(texts(holder).toString(), row(holder, "North Region (M-N)").isEmpty());
        Chip region = chip(holder, "Region");
        assertTrue(region.isShown());
        region.performClick();
        TestBackend.idleFor(1500);
        List<String> north = row(holder, "North Region (M-N)");
        assertTrue(north.toString(), north.containsAll(List.of("Primary", "Amount", "10,440.00 / 50,000.00", "Unit", "76.00 / 400.00")));

        Chip territory = chip(holder, "Territory");
        assertTrue(territory.isShown());
        territory.performClick();
        TestBackend.idleFor(1500);
        assertTrue(texts(holder).toString(), row(holder, "Hillview Territory (M-N-H)").containsAll(List.of("10,000.00 / 30,000.00", "50.00 / 300.00")));
        assertTrue(row(holder, "North Region (M-N)").isEmpty());

        TabLayout tabs = holder.findViewById(R.id.tab_layout);
        assertTrue(tabs.getTabAt(1).view.isShown());
        tabs.getTabAt(1).view.performClick();
        TestBackend.idleFor(1000);
        List<String> hillview = row(holder, "Eastern Traders (D-002)");
        assertTrue(hillview.toString(), hillview.containsAll(List.of("Primary", "Amount", "10,000.00 / 20,000.00", "Unit", "50.00 / 200.00")));
    }

    /** The texts of the shown list row titled with the given text, none if no row is. */
    private static List<String> row(View view, String title) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                List<String> shown = texts(((RecyclerView) view).getChildAt(i));
                if (shown.contains(title)) return shown;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                List<String> shown = row(((ViewGroup) view).getChildAt(i), title);
                if (!shown.isEmpty()) return shown;
            }
        }
        return List.of();
    }

    private static Chip chip(View view, String text) {
        if (view instanceof Chip && ((Chip) view).getText().toString().equals(text)) return (Chip) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Chip found = chip(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
