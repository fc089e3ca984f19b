package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoManageActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void tourPlanListShowsTheMarketsOfTheDay() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());

        ZaltaRoManageActivity screen = Robolectric.buildActivity(ZaltaRoManageActivity.class).setup().visible().get();
        TestBackend.idleFor(2000);

        RecyclerView list = screen.findViewById(R.id.rv_tour_plan);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder shown = new StringBuilder();
        collectText(list, shown);
        assertTrue(shown.toString(), shown.toString().contains("Riverside Territory"));
        assertTrue(shown.toString(), shown.toString().contains("Hillview Territory"));
    }

    /** The filter offers the twelve months only, so no blank month can be picked. */
    @Test
    public void filterOffersTwelveMonths() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        ZaltaRoManageFilterActivity filter = Robolectric.buildActivity(ZaltaRoManageFilterActivity.class).setup().get();
        assertEquals(12, ((android.widget.Spinner) filter.findViewById(R.id.spinner_month)).getAdapter().getCount());
    }
}
