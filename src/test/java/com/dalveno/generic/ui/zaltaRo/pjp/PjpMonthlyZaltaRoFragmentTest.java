package com.dalveno.generic.ui.zaltaRo.pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonParser;

import app.support.ApiClientFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PjpMonthlyZaltaRoFragmentTest {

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

    private static PjpZaltaRoAdapter.ZaltaRoViewHolder row(RecyclerView list, int dayOfMonth) {
        PjpZaltaRoAdapter rows = (PjpZaltaRoAdapter) list.getAdapter();
        PjpZaltaRoAdapter.ZaltaRoViewHolder row = rows.createViewHolder(list, rows.getItemViewType(dayOfMonth - 1));
        rows.bindViewHolder(row, dayOfMonth - 1);
        return row;
    }

    private static String day(RecyclerView list, int dayOfMonth) {
        StringBuilder shown = new StringBuilder();
        collectText(row(list, dayOfMonth).itemView, shown);
        return shown.toString();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int storedPlans() throws Exception {
        Retrofit api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext());
        String body = ((OkHttpClient) api.callFactory()).newCall(new Request.Builder()
                .url(api.baseUrl() + "f-party/api/pjp/list").build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("totalElements").getAsInt();
    }

    /** Signs in, passes the first sync to Home and opens the PJP month, as the More tab's "PJP monthly tour plan" entry does. */
    private static HomeActivity pjpMonth() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(1000);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pjp_monthly_tour_plan);
        TestBackend.idleFor(2000);
        return home;
    }

    @Test
    public void monthShowsItsPlansAndTheAddFormRefusesAPlanWithoutMarket() throws Exception {
        HomeActivity home = pjpMonth();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof PjpMonthlyZaltaRoFragment);
        RecyclerView list = shown(home).getView().findViewById(R.id.recycler_view);
        // the month shows the user's plan of today, and not the one of January 2026
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        assertTrue(day(list, today), day(list, today).contains("Riverside Territory"));
        assertFalse(day(list, 20), day(list, 20).contains("Hillview Territory"));

        // the month's last day is still open for planning
        row(list, list.getAdapter().getItemCount()).binding.imageTwo.performClick();
        TestBackend.idleFor(1500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof PjpZaltaRoAddFragment);
        int before = storedPlans();
        // the user sets the market back to "Select" (a single market of the user's own level comes chosen)
        Spinner market = (Spinner) ((ViewGroup) shown(home).getView().findViewById(R.id.market_fragment_container))
                .findViewById(R.id.spinner_market);
        market.setSelection(0);
        TestBackend.idleFor(500);
        shown(home).getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.idleFor(500);
        assertEquals(home.getString(R.string.tour_plan_no_market_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, storedPlans());
    }

    @Test
    public void aPlannedDayOpensFromItsCard() throws Exception {
        HomeActivity home = pjpMonth(); // the month scrolls to today, planned in the seed
        RecyclerView list = shown(home).getView().findViewById(R.id.recycler_view);
        java.util.Calendar now = java.util.Calendar.getInstance();
        RecyclerView.ViewHolder today = list.findViewHolderForAdapterPosition(now.get(java.util.Calendar.DAY_OF_MONTH) - 1);
        assertNotNull("today's row is on screen", today);
        StringBuilder shown = new StringBuilder();
        collectText(today.itemView, shown);
        assertTrue(shown.toString(), shown.toString().contains("Riverside Territory"));
        View card = today.itemView.findViewById(R.id.llLeft);
        assertTrue("the day's card is shown", card.isShown() && card.getHeight() > 0);
        shown.setLength(0);
        collectText(card, shown);
        assertTrue(shown.toString(), shown.toString().contains(new java.text.SimpleDateFormat("dd").format(now.getTime())));

        card.performClick();
        TestBackend.idleFor(1500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof PjpZaltaRoAddFragment);
        shown.setLength(0);
        collectText(shown(home).getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(new java.text.SimpleDateFormat("dd MMM yyyy").format(now.getTime())));
    }
}
