package com.dalveno.generic.ui.zaltaRo.routePlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.CommonDialogFragmentBinding;
import app.binding.RoutePlanMonthlyListItemBinding;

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

    private static Fragment openMonthlyRoutePlan(HomeActivity home) throws Exception {
        // as the More tab's "monthly route plan" entry does
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_monthly_route_plan);
        TestBackend.idleFor(2000);
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row of today, laid out as on a phone. */
    private static View today(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.getLayoutManager().findViewByPosition(LocalDate.now().getDayOfMonth() - 1);
    }

    @Test
    public void aRouteAddedToTodayIsKeptWhenThePlanReopens() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().visible().get();
        TestBackend.idleFor(1000);
        Fragment screen = openMonthlyRoutePlan(home);

        // today's check opens the market picker; Done with none picked is refused
        RoutePlanMonthlyListItemBinding row = DataBindingUtil.getBinding(today(screen));
        View add = row.ivEnd.isShown() ? row.ivEnd : row.layoutEnd;
        assertTrue(add.isShown());
        add.performClick();
        TestBackend.idleFor(1000);
        DialogFragment picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("marketAdd");
        CommonDialogFragmentBinding markets = DataBindingUtil.getBinding(picker.getView());
        markets.secondButton.performClick();
        TestBackend.idleFor(500);
        assertEquals(home.getString(R.string.route_plan_empty_market_validation), ShadowToast.getTextOfLatestToast());

        add.performClick();
        TestBackend.idleFor(1000);
        picker = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("marketAdd");
        markets = DataBindingUtil.getBinding(picker.getView());
        markets.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        markets.recyclerView.layout(0, 0, 1080, 4000);
        StringBuilder first = new StringBuilder();
        collectText(markets.recyclerView.getChildAt(0), first);
        assertTrue(first.toString(), first.toString().contains("Riverside Territory"));
        markets.recyclerView.getChildAt(0).performClick();
        markets.secondButton.performClick();
        TestBackend.idleFor(2000);
        boolean stored = false;
        for (JsonObject day : TestBackend.store().list("routePlan")) {
            stored |= day.has("tourDate") && day.get("tourDate").getAsString().equals(LocalDate.now().toString())
                    && day.get("userId").getAsLong() == 2 && day.getAsJsonObject("market").get("id").getAsLong() == 2;
        }
        assertTrue(TestBackend.store().list("routePlan").toString(), stored);

        // left and opened again, the month's plan still holds today's route, and today's card opens the day
        home.onBackPressed();
        TestBackend.idleFor(1000);
        Fragment reopened = openMonthlyRoutePlan(home);
        StringBuilder shown = new StringBuilder();
        collectText(today(reopened), shown);
        assertTrue(shown.toString(), shown.toString().contains("Riverside Territory"));
        View card = ((RoutePlanMonthlyListItemBinding) DataBindingUtil.getBinding(today(reopened))).layoutEnd;
        assertTrue("today's card is shown", card.isShown() && card.getHeight() > 0);
        card.performClick();
        TestBackend.idleFor(1000);
        assertNotNull(reopened.getChildFragmentManager().findFragmentByTag("marketAdd"));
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
