package com.dalveno.generic.ui.zaltaRo.pjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import app.filter.FilterDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PjpZaltaRoAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void planWithMarketTypeAndDistributorIsStoredAtTheBackend() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync opens Home", toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.idleFor(1000);
        TestBackend.startViewModels();

        // today's row: before the month's last day on every day but that one
        java.util.Calendar today = java.util.Calendar.getInstance();
        int todayRow = today.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        int lastRow = today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - 1;
        int before = TestBackend.store().list("pjp").size();
        addPlan(home, todayRow, 1);
        java.util.List<JsonObject> plans = TestBackend.store().list("pjp");
        assertEquals(before + 1, plans.size());
        JsonObject saved = plans.get(plans.size() - 1);
        assertEquals(saved.toString(), 1L, saved.get("marketId").getAsLong());
        assertEquals(saved.toString(), 2L, saved.get("distributorId").getAsLong());
        assertEquals(saved.toString(), 1L, saved.get("tourTypeId").getAsLong());
        assertEquals(saved.toString(), app.util2.DateUtils.formatIsoDate(today), saved.get("date").getAsString());
        // a second day of the month, with the other distributor
        addPlan(home, lastRow, 0);
        assertEquals(before + 2, TestBackend.store().list("pjp").size());

        // the month, opened again, shows both days with their market and distributor
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pjp_monthly_tour_plan);
        TestBackend.idleFor(2000);
        RecyclerView days = shown(home).getView().findViewById(R.id.recycler_view);
        String first = dayText(days, todayRow);
        String second = dayText(days, lastRow);
        assertTrue(first, first.contains("North Region") && first.contains("Eastern Traders"));
        assertTrue(second, second.contains("North Region") && second.contains("Central Distribution Ltd"));
    }

    /** The rep opens the month from the More tab: the month's last day, empty, offers add, and the plan made there shows on it. */
    @Test
    public void repAddsAPlanToAnEmptyDayFromTheMoreTab() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("rep", "rep123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().visible().get();
        TestBackend.idleFor(1000);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_more);
        TestBackend.idleFor(500);
        RecyclerView entries = home.findViewById(R.id.my_nav_host_fragment).findViewById(R.id.recycler_view);
        assertTrue("the More tab offers the PJP month", clickRow(entries, "PJP monthly tour plan"));
        TestBackend.idleFor(2000);

        RecyclerView days = shown(home).getView().findViewById(R.id.recycler_view);
        int lastRow = days.getAdapter().getItemCount() - 1;
        PjpZaltaRoAdapter.ZaltaRoViewHolder last = visibleRow(days, lastRow);
        assertTrue("an empty day to come offers add", last.binding.imageTwo.isShown());
        last.binding.imageTwo.performClick();
        TestBackend.idleFor(1500);
        Fragment form = shown(home);
        assertTrue(String.valueOf(form), form instanceof PjpZaltaRoAddFragment);
        ((Spinner) form.getView().findViewById(R.id.spinner_market)).setSelection(2);
        TestBackend.idleFor(500);
        ((Spinner) form.getView().findViewById(R.id.spinner_tour_plan_type)).setSelection(1);
        TestBackend.idleFor(500);
        int before = TestBackend.store().list("pjp").size();
        form.getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.idleFor(500);
        assertEquals(home.getString(R.string.tour_plan_no_distributor_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.store().list("pjp").size());
        form.getView().findViewById(R.id.ivDistributorAdd).performClick();
        TestBackend.idleFor(500);
        RecyclerView choices = ((FilterDialogFragment) form.getChildFragmentManager().findFragmentByTag("distributor")).getView().findViewById(R.id.recycler_view);
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 800);
        choices.getChildAt(0).performClick();
        TestBackend.idleFor(500);
        form.getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.idleFor(2000);

        java.util.List<JsonObject> plans = TestBackend.store().list("pjp");
        assertEquals(before + 1, plans.size());
        JsonObject saved = plans.get(before);
        assertEquals(saved.toString(), 3L, saved.get("marketId").getAsLong());
        java.util.Calendar lastDay = java.util.Calendar.getInstance();
        lastDay.set(java.util.Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(saved.toString(), app.util2.DateUtils.formatIsoDate(lastDay), saved.get("date").getAsString());
        // the success message's OK goes back to the month: the day shows its plan and offers edit instead of add
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TestBackend.idleFor(2000);
        days = shown(home).getView().findViewById(R.id.recycler_view);
        last = visibleRow(days, lastRow);
        String shownDay = dayText(days, lastRow);
        assertTrue(shownDay, shownDay.contains("Hillview Territory"));
        assertTrue(last.binding.imageOne.isShown() && !last.binding.imageTwo.isShown());
    }

    /** A tour user unticked in the picker and then cancelled stays chosen: the picker opened again shows him ticked. */
    @Test
    public void cancelledTourUserPickerKeepsTheChosenUser() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().visible().get();
        TestBackend.idleFor(1000);
        TestBackend.startViewModels();
        Fragment form = openPlanForm(home, java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - 1);

        // tick the first user and apply, then untick him and cancel
        RecyclerView users = openTourUsers(form);
        users.getChildAt(0).performClick();
        ((FilterDialogFragment) form.getChildFragmentManager().findFragmentByTag("distributor")).getView().findViewById(R.id.btn_done).performClick();
        TestBackend.idleFor(500);
        users = openTourUsers(form);
        assertTrue(((android.widget.CheckBox) ((ViewGroup) users.getChildAt(0)).getChildAt(0)).isChecked());
        users.getChildAt(0).performClick();
        ((FilterDialogFragment) form.getChildFragmentManager().findFragmentByTag("distributor")).getView().findViewById(R.id.btn_cancel).performClick();
        TestBackend.idleFor(500);

        users = openTourUsers(form);
        assertTrue("the cancelled untick is not kept", ((android.widget.CheckBox) ((ViewGroup) users.getChildAt(0)).getChildAt(0)).isChecked());
    }

    private static RecyclerView openTourUsers(Fragment form) throws InterruptedException {
        form.getView().findViewById(R.id.ivUseradd).performClick();
        TestBackend.idleFor(500);
        RecyclerView users = ((FilterDialogFragment) form.getChildFragmentManager().findFragmentByTag("distributor")).getView().findViewById(R.id.recycler_view);
        users.measure(0, 0);
        users.layout(0, 0, 480, 800);
        assertTrue("users offered: " + users.getAdapter().getItemCount(), users.getAdapter().getItemCount() >= 1);
        return users;
    }

    private static PjpZaltaRoAdapter.ZaltaRoViewHolder visibleRow(RecyclerView days, int row) throws InterruptedException {
        days.scrollToPosition(row);
        TestBackend.idleFor(100);
        return (PjpZaltaRoAdapter.ZaltaRoViewHolder) days.findViewHolderForAdapterPosition(row);
    }

    private static boolean clickRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestBackend.idleFor(50);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            StringBuilder shown = new StringBuilder();
            if (row != null) collectText(row.itemView, shown);
            if (shown.toString().contains(text)) return row.itemView.performClick();
        }
        return false;
    }

    /** Plans the day of the month's row for the user's own market, the first tour type and the distributor at the index. */
    private static void addPlan(HomeActivity home, int dayRow, int distributor) throws Exception {
        Fragment form = openPlanForm(home, dayRow);
        ((Spinner) form.getView().findViewById(R.id.spinner_tour_plan_type)).setSelection(1);
        TestBackend.idleFor(500);

        form.getView().findViewById(R.id.ivDistributorAdd).performClick();
        TestBackend.idleFor(500);
        FilterDialogFragment picker = (FilterDialogFragment) form.getChildFragmentManager().findFragmentByTag("distributor");
        RecyclerView choices = picker.getView().findViewById(R.id.recycler_view);
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 800);
        assertTrue(choices.getAdapter().getItemCount() >= 2);
        choices.getChildAt(distributor).performClick();
        TestBackend.idleFor(500);

        form.getView().findViewById(R.id.btnSubmit).performClick();
        TestBackend.idleFor(2000);
    }

    /** Opens the month, taps add on the day of the month's row and chooses the region below the user's own level as the market. */
    private static Fragment openPlanForm(HomeActivity home, int dayRow) throws Exception {
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pjp_monthly_tour_plan);
        TestBackend.idleFor(2000);
        RecyclerView days = shown(home).getView().findViewById(R.id.recycler_view);
        PjpZaltaRoAdapter rows = (PjpZaltaRoAdapter) days.getAdapter();
        PjpZaltaRoAdapter.ZaltaRoViewHolder row = rows.createViewHolder(days, rows.getItemViewType(dayRow));
        rows.bindViewHolder(row, dayRow);
        row.binding.imageTwo.performClick();
        TestBackend.idleFor(1500);
        Fragment form = shown(home);
        assertTrue(String.valueOf(form), form instanceof PjpZaltaRoAddFragment);

        // the manager's own level (National) holds its one market; the region below it, chosen, is the plan's market
        ViewGroup levels = form.getView().findViewById(R.id.market_fragment_container);
        java.util.List<Spinner> spinners = new java.util.ArrayList<>();
        collectSpinners(levels, spinners);
        assertTrue("market levels shown: " + spinners.size(), spinners.size() >= 2);
        spinners.get(1).setSelection(1);
        TestBackend.idleFor(500);
        return form;
    }

    private static String dayText(RecyclerView days, int dayRow) {
        PjpZaltaRoAdapter rows = (PjpZaltaRoAdapter) days.getAdapter();
        PjpZaltaRoAdapter.ZaltaRoViewHolder row = rows.createViewHolder(days, rows.getItemViewType(dayRow));
        rows.bindViewHolder(row, dayRow);
        StringBuilder shown = new StringBuilder();
        collectText(row.itemView, shown);
        return shown.toString();
    }

    private static void collectText(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void collectSpinners(android.view.View view, java.util.List<Spinner> out) {
        if (view instanceof Spinner) out.add((Spinner) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSpinners(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
