package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Under daily approval, the supervisor picks his field officer in Team's tour plan and approves the
 * shown day, and the backend marks that user's rows of that day approved.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaltaRoApproveTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void theSubordinatesDayIsApprovedAtTheBackend() throws Exception {
        // The field officer's two seeded rows of today; the supervisor's organisation approves daily, as Sync stores it.
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn("supervisor", "supervisor123")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.nextStarted(sync, 60)).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        View entry = row(home.findViewById(R.id.my_nav_host_fragment), "Tour plan");
        assertNotNull("Team offers Tour plan", entry);
        entry.performClick();
        Intent toList = TestBackend.nextStarted(home, 5);
        assertEquals(ZaltaRoListActivity.class.getName(), toList.getComponent().getClassName());
        ZaltaRoManageActivity manage = Robolectric.buildActivity(ZaltaRoListActivity.class, toList).setup().visible().get();
        TestBackend.idleFor(2000);
        // The list offers the supervisor's team; he picks the field officer.
        ListView team = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!"Farid Field".equals(team.getAdapter().getItem(at).toString())) at++;
        team.performItemClick(null, at, at);
        TestBackend.idleFor(2000);
        assertEquals(2, ((RecyclerView) manage.findViewById(R.id.rv_tour_plan)).getAdapter().getItemCount());
        manage.findViewById(R.id.btn_details).performClick();
        Intent toDetails = TestBackend.nextStarted(manage, 5);
        ZaltaRoDetailsActivity details = Robolectric.buildActivity(ZaltaRoDetailsActivity.class, toDetails).setup().visible().get();
        View approve = details.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(1500);
        for (long id : new long[] {3, 4}) {
            JsonObject row = TestBackend.store().find("zaltaRo", id);
            assertTrue("row " + id + " of the field officer's day is approved: " + row, row.get("isApproved").getAsBoolean());
        }
        assertTrue("the manager's rows stay as they were", !TestBackend.store().find("zaltaRo", 1).has("isApproved"));
    }

    /** The list row (or the view) that shows the given text. */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return view instanceof RecyclerView ? ((ViewGroup) view).getChildAt(i) : found;
        }
        return null;
    }
}
