package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.dao.EngagementDao;

/**
 * The supervisor may not create engagements and his organisation saves engagements: his visit from the
 * dashboard's distributor list is kept on the phone, and the visit worker uploads it later.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitAddOfflineTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @After
    public void stopWork() {
        TestBackend.stopWork();
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) found.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static boolean clickRow(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i).performClick();
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickRow(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Context app;
    private long distributor;

    /** Signs in as the supervisor and opens the visit form from the first row of the dashboard's distributor list. */
    private VisitAddActivity openVisitFormAsSupervisor() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.startWork(app);
        TestBackend.grantLocation(app);
        ShadowLocationServices.setLocation(23.78, 90.41);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("supervisor", "supervisor123")).setup().get();
        Intent toHome = TestBackend.nextStarted(sync, 60);
        assertNotNull("the sync ends on Home", toHome);
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().visible().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(500);

        String entry = app.getString(R.string.distributor);
        assertTrue(texts(home.findViewById(R.id.my_nav_host_fragment)).toString(),
                clickRow(home.findViewById(R.id.my_nav_host_fragment), entry));
        TestBackend.idleFor(1000);
        shown(home).onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);
        RecyclerView rows = recycler(shown(home).requireView());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> row = texts(rows.getChildAt(0));
        distributor = row.contains("Eastern Traders") ? 2L : 1L;
        assertEquals("no check-in without the right", View.GONE,
                rows.getChildAt(0).findViewById(R.id.iv_distributor_start_visit).getVisibility());
        View visitButton = rows.getChildAt(0).findViewById(R.id.iv_distributor_visit_stop);
        assertTrue(visitButton.isShown());
        visitButton.performClick();
        Intent form = TestBackend.nextStarted(home, 5);
        assertEquals(VisitAddActivity.class.getName(), form.getComponent().getClassName());
        VisitAddActivity screen = Robolectric.buildActivity(VisitAddActivity.class, form).setup().visible().get();
        TestBackend.idleFor(1500);
        return screen;
    }

    @Test
    public void visitOfAUserWithoutEngagementPermissionIsStoredOnThePhoneAndUploadedLater() throws Exception {
        VisitAddActivity screen = openVisitFormAsSupervisor();

        screen.findViewById(R.id.btn_visit_submit).performClick();
        assertEquals(app.getString(R.string.visit_validation_visit_type), ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinner_visit_type)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        ((TextView) screen.findViewById(R.id.et_visit_description)).setText("Shelves restocked");
        TestBackend.idleFor(300);
        int sent = TestBackend.store().list("distributorEngagement").size();
        screen.findViewById(R.id.btn_visit_submit).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.submit_successful),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        EngagementDao queue = new EngagementDao(app);
        assertEquals("the visit waits on the phone", 1, queue.getAll().size());
        assertEquals("nothing was sent yet", sent, TestBackend.store().list("distributorEngagement").size());

        // The visit worker uploads the saved visit and empties the queue.
        for (int i = 0; i < 300 && (!queue.getAll().isEmpty() || TestBackend.store().list("distributorEngagement").size() == sent); i++) {
            TestBackend.idleFor(100);
        }
        assertEquals(0, queue.getAll().size());
        List<JsonObject> received = TestBackend.store().list("distributorEngagement");
        assertEquals(sent + 1, received.size());
        JsonObject visit = received.get(sent);
        assertEquals(distributor, visit.getAsJsonObject("distributor").get("id").getAsLong());
        assertEquals(4L, visit.getAsJsonObject("user").get("id").getAsLong());
        JsonObject info = visit.getAsJsonObject("visitInfo");
        assertEquals("Routine Visit", info.getAsJsonObject("visitType").get("name").getAsString());
        assertEquals("Follow-up Needed", info.getAsJsonObject("visitStatus").get("name").getAsString());
        assertEquals("Shelves restocked", info.get("note").getAsString());
    }

    /** A follow-up day picked on a Stock Check visit is kept and uploaded as the date itself, as the check-out sends it. */
    @Test
    public void followUpDateOfAStoredVisitIsUploadedAsTheDate() throws Exception {
        VisitAddActivity screen = openVisitFormAsSupervisor();
        ((Spinner) screen.findViewById(R.id.spinner_visit_type)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinner_visit_status)).setSelection(2);
        TestBackend.idleFor(500);
        ViewPager2 calendar = screen.findViewById(R.id.vp_calendar_months);
        assertTrue(calendar.isShown());
        calendar.setCurrentItem(calendar.getCurrentItem() + 1, false);
        TestBackend.idleFor(500);
        ViewGroup days = (ViewGroup) ((RecyclerView) calendar.getChildAt(0)).findViewHolderForAdapterPosition(calendar.getCurrentItem()).itemView;
        View fifteenth = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            if (texts(days.getChildAt(i)).contains("15")) fifteenth = days.getChildAt(i);
        }
        assertTrue(fifteenth != null && fifteenth.performClick());
        TestBackend.idleFor(300);
        int sent = TestBackend.store().list("distributorEngagement").size();
        screen.findViewById(R.id.btn_visit_submit).performClick();

        for (int i = 0; i < 300 && TestBackend.store().list("distributorEngagement").size() == sent; i++) {
            TestBackend.idleFor(100);
        }
        JsonObject info = TestBackend.store().list("distributorEngagement").get(sent).getAsJsonObject("visitInfo");
        assertEquals("Stock Check", info.getAsJsonObject("visitType").get("name").getAsString());
        assertEquals(LocalDate.now().plusMonths(1).withDayOfMonth(15).toString(),
                info.getAsJsonArray("fieldList").get(0).getAsJsonObject().get("value").getAsString());
    }
}
