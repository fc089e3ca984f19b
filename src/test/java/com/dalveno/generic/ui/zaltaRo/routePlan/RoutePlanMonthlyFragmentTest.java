package com.dalveno.generic.ui.zaltaRo.routePlan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanMonthlyFragmentTest {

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

    /** Shown text of the row of one day of the month. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String day(RecyclerView list, int dayOfMonth) {
        RecyclerView.Adapter rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(dayOfMonth - 1));
        rows.bindViewHolder(row, dayOfMonth - 1);
        StringBuilder shown = new StringBuilder();
        collectText(row.itemView, shown);
        return shown.toString();
    }

    @Test
    public void monthlyRoutePlanShowsEachPlannedRouteOnItsDay() throws Exception {
        // The rep's plan holds two days of this month and one of the next.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        String plan = "";
        for (Object[] day : new Object[][]{{month.withDayOfMonth(5), 11, "Canal Road"}, {month.withDayOfMonth(12), 12, "Mill Street"},
                {month.plusMonths(1).withDayOfMonth(6), 11, "Canal Road"}}) {
            plan += (plan.isEmpty() ? "" : ", ") + "{\"tourDate\": \"" + day[0] + "\", \"market\": {\"id\": " + day[1] + ", \"name\": \"" + day[2]
                    + "\", \"solnoTo\": {\"id\": 3, \"name\": \"Route\"}}}";
        }
        TestBackend.store().add("routePlan", JsonParser.parseString("{\"userId\": 2, \"detailsList\": [" + plan + "]}").getAsJsonObject());
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(1000);

        // as the More tab's "monthly route plan" entry does
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_monthly_route_plan);
        TestBackend.idleFor(2000);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(screen), screen instanceof RoutePlanMonthlyFragment);

        RecyclerView list = screen.getView().findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 28);
        assertTrue(day(list, 5), day(list, 5).contains("Canal Road"));
        assertTrue(day(list, 12), day(list, 12).contains("Mill Street"));
        assertTrue(day(list, 6), !day(list, 6).contains("Canal Road"));
    }
}
