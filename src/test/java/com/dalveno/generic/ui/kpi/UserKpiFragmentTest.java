package com.dalveno.generic.ui.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.dao.SolnoToDao;

@RunWith(RobolectricTestRunner.class)
public class UserKpiFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home's KPI entry lists each market's visits and orders at the user's level (National); a market opens those below it. */
    @Test
    public void kpiEntryShowsEachMarketsKpiAndOpensTheMarketsBelow() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        storeLevels(context);
        long south = TestBackend.store().add("market", json("{'name': 'South Region', 'code': 'M-S', 'parentId': 4, 'solnoTo': {'id': 1, 'levelRank': 2}}")).get("id").getAsLong();
        long bayside = TestBackend.store().add("market", json("{'name': 'Bayside Territory', 'code': 'M-S-B', 'parentId': " + south
                + ", 'solnoTo': {'id': 2, 'levelRank': 3}}")).get("id").getAsLong();
        long bayStore = TestBackend.store().add("customer", json("{'name': 'Bay Store', 'markets': [{'id': " + bayside + "}]}")).get("id").getAsLong();
        visit(bayStore);
        visit(bayStore);
        visit(3); // Hilltop Store of Hillview Territory, North Region
        order(bayStore, bayside, 5, 10);
        order(3, 3, 1, 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);

        assertTrue(clickRow(home.findViewById(R.id.rvMainMenu), "KPI"));
        TestBackend.idleFor(1500);
        assertEquals(List.of("National"), column(home));
        assertTrue(clickRow(home.findViewById(R.id.recyclerView), "National"));
        TestBackend.idleFor(1500);
        // North Region also holds the seeded visits (2) and the month's seeded orders (3) of Riverside Territory.
        assertEquals(List.of("North Region", "South Region"), column(home));
        assertTrue(row(home, "South Region").toString(), row(home, "South Region").containsAll(List.of("2", "1", "210.0")));
        // its one distributor is the one its orders name
        assertTrue(row(home, "North Region").toString(), row(home, "North Region").containsAll(List.of("3", "4", "Distributor : Central Distribution Ltd")));

        assertTrue(clickRow(home.findViewById(R.id.recyclerView), "North Region"));
        TestBackend.idleFor(1500);
        assertEquals(List.of("Riverside Territory", "Hillview Territory"), column(home));
        assertTrue(row(home, "Hillview Territory").toString(), row(home, "Hillview Territory").containsAll(List.of("1", "42.0")));
    }

    /** The market levels that Sync stores from the backend's. */
    private static void storeLevels(Context context) {
        List<SolnoToDTO> levels = new ArrayList<>();
        String[] names = {"Region", "Territory", "National"};
        int[] ranks = {2, 3, 1};
        for (int i = 0; i < 3; i++) {
            SolnoToDTO level = new SolnoToDTO().setRank(ranks[i]);
            level.setId((long) i + 1);
            level.setSolnoToName(names[i]);
            levels.add(level);
        }
        new SolnoToDao(context).insertAll(levels);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    private static void visit(long customer) {
        TestBackend.store().add("customerEngagement", json("{'checkInTime': '" + LocalDate.now() + "T10:00:00', 'customer': {'id': " + customer + "}}"));
    }

    /** An order of today in the customer's market, as the app's order names it: cola at 22 and chips at 10. */
    private static void order(long customer, long market, int cola, int chips) {
        TestBackend.store().add("fenrobex", json("{'createdAt': '" + LocalDate.now() + "T11:00:00', 'customer': {'id': " + customer
                + "}, 'market': {'id': " + market + "}, 'items': [{'product': {'id': 1}, 'quantity': " + cola + ", 'price': 22}, {'product': {'id': 3}, 'quantity': "
                + chips + ", 'price': 10}]}"));
    }

    /** The texts of the KPI row of the market, all rows laid out at once. */
    private static List<String> row(HomeActivity home, String market) {
        ViewGroup list = home.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(market)) return texts(list.getChildAt(i));
        }
        return List.of();
    }

    /** The markets that have a row. */
    private static List<String> column(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (String name : List.of("National", "North Region", "South Region", "Riverside Territory", "Hillview Territory", "Bayside Territory")) {
            if (!row(home, name).isEmpty()) names.add(name);
        }
        return names;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static boolean clickRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
        }
        return false;
    }
}
