package com.dalveno.generic.ui.alviRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlviRoListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a visible view and lets the screen answer. */
    private static void tap(View view) throws InterruptedException {
        assertTrue(view.isShown());
        view.performClick();
        TestBackend.idleFor(2000);
    }

    /** The first row of the list under the chip tapped, opened: the return's details. */
    private static Fragment openFirst(HomeActivity home, int chip) throws InterruptedException {
        tap(shown(home).getView().findViewById(chip));
        RecyclerView list = findList(shown(home).getView());
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Fragment details = shown(home);
        assertTrue(String.valueOf(details), details instanceof AlviRoDetailsFragment);
        return details;
    }

    /**
     * From Home's Reports > Returns, the manager opens the rep's pending return, rejects it, and finds it under Rejected,
     * its details offering Approve and Reject no more.
     */
    @Test
    public void theManagerRejectsAPendingRetailerReturn() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().visible().get();
        TestBackend.idleFor(1000);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_report);
        TestBackend.idleFor(500);
        RecyclerView entries = findList(home.findViewById(R.id.my_nav_host_fragment));
        int at = entries.getAdapter().getItemCount() - 1;
        entries.scrollToPosition(at);
        TestBackend.idleFor(200);
        View entry = entries.findViewHolderForAdapterPosition(at).itemView;
        assertTrue(shows(entry, home.getString(R.string.navigation_return_list)));
        tap(entry);

        Fragment screen = shown(home);
        assertTrue(String.valueOf(screen), screen instanceof AlviRoListFragment);
        // The list opens on the approved chip: both approved returns, and one pending counted.
        assertEquals(2, findList(screen.getView()).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.common_status_pending_bracket, "1"), ((TextView) screen.getView().findViewById(R.id.chipPending)).getText().toString());

        Fragment details = openFirst(home, R.id.chipPending);
        assertTrue(details.getView().findViewById(R.id.btn_approve).isShown());
        tap(details.getView().findViewById(R.id.btn_reject));
        JsonObject stored = TestBackend.store().find("retailerReturn", 3);
        assertFalse(stored.get("isApproved").getAsBoolean());
        assertEquals("REJECTED", stored.get("approvalStatus").getAsString());

        home.onBackPressed();
        TestBackend.idleFor(2000);
        screen = shown(home);
        assertEquals(home.getString(R.string.common_status_pending_bracket, "0"), ((TextView) screen.getView().findViewById(R.id.chipPending)).getText().toString());
        assertEquals(home.getString(R.string.common_status_rejected_bracket, "1"), ((TextView) screen.getView().findViewById(R.id.chipRejected)).getText().toString());
        details = openFirst(home, R.id.chipRejected);
        assertTrue(shows(details.getView(), home.getString(R.string.common_rejected)));
        assertFalse(details.getView().findViewById(R.id.btn_approve).isShown());
        assertFalse(details.getView().findViewById(R.id.btn_reject).isShown());
    }
}
