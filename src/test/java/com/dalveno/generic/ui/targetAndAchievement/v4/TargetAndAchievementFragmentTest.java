package com.dalveno.generic.ui.targetAndAchievement.v4;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Home's "Target achievement" card opens the report of the backend's one field: each market's target and achievement. */
    @Test
    public void dashboardCardShowsEachMarketsTargetAndAchievement() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        assertTrue(clickRow(home.findViewById(R.id.rvMainMenu), "Target achievement"));
        TestBackend.idleFor(1500);

        List<String> texts = texts(home.findViewById(R.id.my_nav_host_fragment));
        assertTrue(texts.toString(), texts.containsAll(List.of("1. Dhaka North (M-01)", "50,000", "32,000",
                "2. Dhaka South (M-02)", "40,000", "41,000")));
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
