package com.dalveno.generic.ui.targetAndAchievement.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.order.OrderSummaryActivityTest;
import com.dalveno.robiSfa.R;

import app.binding.JobSummaryBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home's "Target achievement" card opens the report of the backend's one field: each market's target and achievement. */
    /** The dashboard card: each market's target, and its achievement of the month raised by an order added through the app. */
    @Test
    public void dashboardCardShowsEachMarketsTargetAndTheAchievementOfAnAddedOrder() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        List<String> before = card(home);
        assertTrue(before.toString(), before.containsAll(List.of("1. Territory: Riverside Territory (M-N-R)", "50,000",
                "2. Territory: Hillview Territory (M-N-H)", "40,000")));
        long soFar = Long.parseLong(before.get(before.indexOf("50,000") + 2).replace(",", "")); // after its "Achievement" caption, the month's orders so far
        double[] targets = targetsAchieved(home, "1. Territory: Riverside Territory (M-N-R)", "50,000");

        OrderSummaryActivityTest.addOrder(); // Fresh Mart of Riverside Territory: 220 of cola and 204 of chips.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).popBackStack();
        TestBackend.idleFor(500);
        List<String> after = card(home);
        assertTrue(after.toString(), after.containsAll(List.of("1. Territory: Riverside Territory (M-N-R)", "50,000",
                String.format(Locale.US, "%,d", soFar + 424))));
        // the market's targets (the row's button): its secondary order amount achieved rises by the order too
        double[] achieved = targetsAchieved(home, "1. Territory: Riverside Territory (M-N-R)", "50,000");
        assertEquals(targets[0] + 424, achieved[0], 0.001);
        // and Fizzo's volume by its 10 colas of 0.25 l (shown in whole litres)
        assertEquals(targets[1] + 2.5, achieved[1], 1.0);
    }

    /** The achievement shown against the target in the market targets that the market row's button opens, and Fizzo's. */
    private static double[] targetsAchieved(HomeActivity home, String market, String target) throws Exception {
        JobSummaryBinding row = row(home.findViewById(R.id.my_nav_host_fragment), market);
        assertNotNull(market, row);
        assertTrue(row.primaryButton.isShown());
        row.primaryButton.performClick();
        TestBackend.idleFor(1500);
        MarketProductTargetAchievementListFragment dialog = dialog(home.getSupportFragmentManager());
        assertNotNull(dialog);
        List<String> shown = texts(dialog.getView());
        // its Brand chip lists the market's brands with their achieved volumes, Fizzo first
        assertTrue(dialog.getView().findViewById(R.id.chipBrand).isShown());
        dialog.getView().findViewById(R.id.chipBrand).performClick();
        TestBackend.idleFor(1000);
        assertTrue(texts(dialog.getView()).toString(), texts(dialog.getView()).contains("Fizzo"));
        List<String> brandRow = texts(dialog.getView()); // each caption beside its value: "Target", ": 30", "Achievement", ": 10"
        int caption = brandRow.indexOf("Target");
        assertTrue(brandRow.toString(), brandRow.get(caption + 1).startsWith(": ") && brandRow.get(caption + 2).equals("Achievement"));
        double brand = Double.parseDouble(((TextView) dialog.getView().findViewById(R.id.tvAchievementValue)).getText().toString().replaceAll("[^0-9.]", ""));
        dialog.requireDialog().onBackPressed(); // the user closes it with Back
        TestBackend.idleFor(300);
        int at = shown.indexOf("Target: " + target);
        assertTrue(shown.toString(), at >= 0 && shown.get(at + 1).startsWith("Achievement: "));
        return new double[]{Double.parseDouble(shown.get(at + 1).substring("Achievement: ".length()).replace(",", "")), brand};
    }

    private static JobSummaryBinding row(View view, String title) {
        if (DataBindingUtil.getBinding(view) instanceof JobSummaryBinding && texts(view).contains(title)) return DataBindingUtil.getBinding(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                JobSummaryBinding found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static MarketProductTargetAchievementListFragment dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MarketProductTargetAchievementListFragment) return (MarketProductTargetAchievementListFragment) fragment;
            MarketProductTargetAchievementListFragment found = dialog(fragment.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the target achievement screen that the main menu's entry opens. */
    private static List<String> card(HomeActivity home) throws Exception {
        assertTrue(clickRow(home.findViewById(R.id.rvMainMenu), "Target achievement"));
        TestBackend.idleFor(1500);
        return texts(home.findViewById(R.id.my_nav_host_fragment));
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
