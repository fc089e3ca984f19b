package com.dalveno.generic.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.ProjectFormBinding;
import app.binding.ProjectListBinding;
import app.binding.ProjectSiteBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's site list syncs the user's sites on refresh and shows them nearest first from the device's location fix;
 * a site's edit form refuses an emptied name and stores an edit, which its details then show; a check-in from its details
 * reaches the backend with the phone's fix; checked out through the visit form, the site counts as visited among the
 * sites of today's schedule once that list is refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static void withText(View view, String text, List<View> into) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withText(((ViewGroup) view).getChildAt(i), text, into);
        }
    }

    private static View recycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list row that shows the text. */
    private static View rowShowing(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(rows.getChildAt(i), shown);
            if (shown.contains(text)) return rows.getChildAt(i);
        }
        return null;
    }

    /** After a search is cleared, a page the list loads next is shown once, not twice. */
    @Test
    public void pageLoadedAfterAClearedSearchIsShownOnce() throws Exception {
        SiteListAdapter adapter = new SiteListAdapter(ApplicationProvider.getApplicationContext());
        List<app.model2.Record> first = new ArrayList<>();
        first.add(new app.model2.Record());
        first.add(new app.model2.Record());
        adapter.setSites(first);
        adapter.getFilter().filter("");
        TestBackend.idleFor(500);
        List<app.model2.Record> next = new ArrayList<>();
        next.add(new app.model2.Record());
        adapter.addSites(next);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void refreshShowsTheSyncedSites() throws Exception {
        // A device runs the app in a fresh process, where the shared sync client is not built yet.
        java.lang.reflect.Field client = app.support.ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.grantLocation(ApplicationProvider.getApplicationContext());
        ShadowLocationServices.setLocation(23.77, 90.40);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_site_list);
        TestBackend.idleFor(1000);
        Fragment sites = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        sites.onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);

        View rows = recycler(sites.requireView());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> shown = new ArrayList<>();
        texts(sites.requireView(), shown);
        assertTrue(shown.toString(), shown.contains("Hillside Villa"));
        assertTrue("the nearer site comes first: " + shown, shown.indexOf("Lakeside Tower") >= 0
                && shown.indexOf("Lakeside Tower") < shown.indexOf("Hillside Villa"));

        // the phone stands at the site when its details open
        ShadowLocationServices.setLocation(23.752, 90.392);
        // the site opens from its row with its menu, address and code; its edit button opens its form
        rowShowing((ViewGroup) rows, "Hillside Villa").performClick();
        TestBackend.idleFor(2000);
        ProjectSiteBinding site = DataBindingUtil.getBinding(shown(home).requireView());
        List<String> details = new ArrayList<>();
        texts(site.getRoot(), details);
        assertTrue(details.toString(), details.contains(home.getString(R.string.menu_site_view_location))
                && details.contains("12 Hill Road") && details.contains("S-002"));
        assertEquals(View.VISIBLE, site.actionButton.getVisibility());
        site.actionButton.performClick();
        TestBackend.idleFor(2000);
        ProjectFormBinding form = DataBindingUtil.getBinding(shown(home).requireView());
        assertEquals("Hillside Villa", form.textInput6.etInput.getText().toString());
        int stored = TestBackend.store().list("project").size();
        form.textInput6.etInput.setText("");
        form.button.performClick();
        assertEquals(home.getString(R.string.name_select_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(stored, TestBackend.store().list("project").size());

        // renamed and moved, with a type and an owner type of those Sync stored, the site is stored and shown so
        form.textInput6.etInput.setText("Hillside Court");
        form.textInput1.etInput.setText("14 Hill Road");
        form.spinnerItem3.spinner.setSelection(2);
        form.spinnerItem2.spinner.setSelection(1);
        TestBackend.idleFor(200);
        assertTrue(form.spinnerItem3.spinner.isShown() && form.button.isShown());
        form.button.performClick();
        TestBackend.idleFor(2000);
        JsonObject edited = TestBackend.store().find("project", 2L);
        assertEquals("Hillside Court", edited.get("name").getAsString());
        assertEquals("14 Hill Road", edited.get("address").getAsString());
        assertEquals("Commercial", edited.getAsJsonObject("projectType").get("name").getAsString());
        assertEquals("the site keeps its market", 3L, edited.getAsJsonArray("projectMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("market").get("id").getAsLong());
        assertEquals(stored, TestBackend.store().list("project").size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(2000);
        details.clear();
        texts(shown(home).requireView(), details);
        assertTrue(details.toString(), details.contains("Hillside Court") && details.contains("14 Hill Road"));

        // a check-in from the site's details reaches the backend with the phone's fix
        ProjectSiteBinding again = DataBindingUtil.getBinding(shown(home).requireView());
        assertTrue(again.row1Layout.isShown());
        int visits = TestBackend.store().list("engagementManage").size();
        again.row1Layout.performClick();
        for (int i = 0; i < 50 && TestBackend.store().list("engagementManage").size() == visits; i++) TestBackend.idleFor(100);
        TestBackend.idleFor(1000);
        assertEquals(visits + 1, TestBackend.store().list("engagementManage").size());
        JsonObject checkIn = TestBackend.store().list("engagementManage").get(visits);
        assertEquals(2L, checkIn.get("projectId").getAsLong());
        assertEquals(23.752, checkIn.get("latitude").getAsDouble(), 1e-9);
        assertEquals(90.392, checkIn.get("longitude").getAsDouble(), 1e-9);
        assertEquals("the visit's timer runs", View.VISIBLE, again.row3Layout.getVisibility());

        // checked out, the visit's form opens from the details; its type and status sent, the visit ends at the backend
        assertTrue(again.row4Layout.isShown());
        again.row4Layout.performClick();
        Intent toVisit = TestBackend.nextStarted(home, 10);
        assertEquals(VisitAddActivity.class.getName(), toVisit.getComponent().getClassName());
        VisitAddActivity visit = Robolectric.buildActivity(VisitAddActivity.class, toVisit).setup().visible().get();
        TestBackend.idleFor(1500);
        ((Spinner) visit.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) visit.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(300);
        assertTrue(visit.findViewById(R.id.btn_visit_submit).isShown());
        visit.findViewById(R.id.btn_visit_submit).performClick();
        TestBackend.idleFor(2000);
        JsonObject checkOut = TestBackend.store().list("engagementManage").get(TestBackend.store().list("engagementManage").size() - 1);
        assertEquals(checkIn.get("id"), checkOut.get("engagementId"));
        visit.finish();

        // the manager's schedule of today at the backend plans both sites; back on Home, its site chip opens them, and
        // after the list's Refresh the Visited chip counts the visited site and lists it alone
        TestBackend.store().add("workSchedule", JsonParser.parseString("{\"userId\": 1, \"date\": \"" + java.time.LocalDate.now()
                + "\", \"workSchedules\": [{\"scheduleId\": 1, \"workScheduleType\": \"PJP\", \"projectIds\": [1, 2], \"projectCount\": 2}]}")
                .getAsJsonObject());
        home.getOnBackPressedDispatcher().onBackPressed();
        home.getOnBackPressedDispatcher().onBackPressed();
        TestBackend.idleFor(2000);
        List<View> chips = new ArrayList<>();
        withText(home.findViewById(R.id.recycler_view), home.getString(R.string.work_schedule_project_count, 2), chips);
        assertEquals(1, chips.size());
        assertTrue(chips.get(0).isShown());
        chips.get(0).performClick();
        TestBackend.idleFor(2000);
        Fragment scheduled = shown(home);
        scheduled.onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);
        ProjectListBinding list = DataBindingUtil.getBinding(scheduled.requireView());
        assertTrue(list.chipClosed.isShown());
        list.chipClosed.performClick();
        TestBackend.idleFor(2000);
        assertEquals(home.getString(R.string.site_filter_visited_count, 1), list.chipClosed.getText().toString());
        assertEquals(home.getString(R.string.site_filter_not_visited_count, 1), list.chipActive.getText().toString());
        shown.clear();
        texts(list.recyclerView, shown);
        assertTrue(shown.toString(), shown.contains("Hillside Court") && !shown.contains("Lakeside Tower"));
    }
}
