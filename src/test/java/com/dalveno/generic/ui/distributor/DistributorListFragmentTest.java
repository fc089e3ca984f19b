package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's distributor list syncs its distributors on refresh; a check-in and a check-out at the
 * distributor's place reach the backend, and a tap opens the distributor's details.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributorListFragmentTest {
    private static HomeActivity home;

    @Before
    public void backend() {
        TestBackend.start();
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Opens the list from Home at a location fix and refreshes it from the backend; returns its laid-out rows. */
    private static RecyclerView openList() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.grantLocation(ApplicationProvider.getApplicationContext());
        ShadowLocationServices.setLocation(23.78, 90.41);
        TestBackend.startViewModels();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.runStartedServices(home);
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_distributor_list);
        TestBackend.idleFor(1000);
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.iv_refresh));
        TestBackend.idleFor(3000);
        RecyclerView rows = recycler(list.requireView());
        layout(rows);
        return rows;
    }

    private static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
    }

    private static int checkIns() {
        return TestBackend.store().list("engagementmanage").size();
    }

    private static void checkIn(RecyclerView rows) throws InterruptedException {
        int before = checkIns();
        rows.getChildAt(0).findViewById(R.id.iv_distributor_start_visit).performClick();
        for (int i = 0; i < 100 && checkIns() == before; i++) TestBackend.idleFor(100);
        assertEquals("a check-in was stored", before + 1, checkIns());
    }

    @Test
    public void refreshListsDistributorsAndCheckInReachesTheBackend() throws Exception {
        RecyclerView rows = openList();
        assertEquals(2, rows.getAdapter().getItemCount());
        checkIn(rows);
    }

    @Test
    public void checkOutAfterCheckInReachesTheBackend() throws Exception {
        RecyclerView rows = openList();
        checkIn(rows);
        TestBackend.idleFor(500);
        layout(rows);
        View stop = rows.getChildAt(0).findViewById(R.id.iv_distributor_visit_stop);
        assertEquals("a checked-in distributor offers the check-out", View.VISIBLE, stop.getVisibility());
        stop.performClick();
        TestBackend.idleFor(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && checkIns() < 2; i++) TestBackend.idleFor(100);
        assertEquals("the check-out was stored", 2, checkIns());
    }

    @Test
    public void tappingADistributorOpensItsDetails() throws Exception {
        RecyclerView rows = openList();
        List<String> row = new ArrayList<>();
        texts(rows.getChildAt(1), row);
        rows.getChildAt(1).performClick();
        TestBackend.idleFor(2000);
        Fragment details = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(details.getClass().getName(), details instanceof DistributorDetailsFragment);
        List<String> shown = new ArrayList<>();
        texts(details.requireView(), shown);
        String name = row.contains("Eastern Traders") ? "Eastern Traders" : "Central Distribution Ltd";
        assertTrue(name + " in " + shown, shown.contains(name));
    }
}
