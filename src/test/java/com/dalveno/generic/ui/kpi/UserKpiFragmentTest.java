package com.dalveno.generic.ui.kpi;

import static org.junit.Assert.assertFalse;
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
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dao.SolnoToDao;

@RunWith(RobolectricTestRunner.class)
public class UserKpiFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home's KPI entry lists the KPI of the markets at the user's level; a market opens those below it. */
    @Test
    public void kpiEntryShowsEachMarketsKpiAndOpensTheMarketsBelow() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        storeLevels(context);
        kpi(1, 1, "North Region", 14, 9);
        kpi(7, 1, "South Region", 11, 6);
        kpi(2, 2, "Riverside Territory", 5, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);

        assertTrue(clickRow(home.findViewById(R.id.rvMainMenu), "KPI"));
        TestBackend.idleFor(1500);
        List<String> shown = rows(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("North Region", "14", "9", "South Region", "11", "6")));
        assertFalse(shown.toString(), shown.contains("Riverside Territory"));

        assertTrue(clickRow(home.findViewById(R.id.recyclerView), "North Region"));
        TestBackend.idleFor(1500);
        shown = rows(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("Riverside Territory", "5", "3")));
        assertFalse(shown.toString(), shown.contains("South Region"));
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

    private static void kpi(long marketId, long levelId, String market, int scheduled, int visited) {
        TestBackend.store().add("planVisitOrderInvoiceKpi", JsonParser.parseString("{\"scheduleCall\": " + scheduled
                + ", \"visitedCall\": " + visited + ", \"marketAndUser\": {\"marketId\": " + marketId
                + ", \"marketName\": \"" + market + "\", \"solnoToId\": " + levelId + ", \"solnoToRank\": " + (levelId + 1)
                + "}}").getAsJsonObject());
    }

    /** The KPI rows, all laid out at once. */
    private static List<String> rows(HomeActivity home) {
        View list = home.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return texts(list);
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
