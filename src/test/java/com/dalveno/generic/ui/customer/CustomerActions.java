package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.robolectric.Robolectric;

/**
 * The user's way to a customer's action: sign in, the first sync, the dashboard's customer list, the
 * customer's row, and the action's tile in the customer's details.
 */
public final class CustomerActions {

    private CustomerActions() {
    }

    /** Opens the dashboard's customer list after sign-in and the first sync. */
    public static CustomerListActivity openList() throws Exception {
        return openList("manager", "manager123");
    }

    /** Opens the dashboard's customer list after the seeded user's sign-in and its sync. */
    public static CustomerListActivity openList(String user, String password) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn(user, password)).setup().get();
        // Screens that the user before started (the sign-in screen that a log-out opens) are not Home.
        Intent home;
        do home = TestBackend.nextStarted(sync, 60);
        while (home != null && !new ComponentName(app, HomeActivity.class).equals(home.getComponent()));
        assertNotNull("the sync ends on Home", home);
        TestBackend.startViewModels();
        Intent intent = new Intent(app, CustomerListActivity.class).putExtra("FROM_DASHBOARD", true);
        return Robolectric.buildActivity(CustomerListActivity.class, intent).setup().visible().get();
    }

    /** Taps the customer's row, then the action's tile in its details; returns what the tile starts. */
    public static Intent open(String customerName, int actionTitle) throws Exception {
        CustomerListActivity list = openList();
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (customerName.equals(((CustomerDTO) rows.getAdapter().getItem(i)).getCustomerName())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        Intent opened = TestBackend.nextStarted(list, 5);
        assertEquals(CustomerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CustomerDetailsActivity details =
                Robolectric.buildActivity(CustomerDetailsActivity.class, opened).setup().visible().get();
        TestBackend.idleFor(1000);
        RecyclerView tiles = details.findViewById(R.id.recycler_view);
        // All rows of the grid, as the user sees them by scrolling the details.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 2000);
        String title = list.getString(actionTitle);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            shown.append(firstText(tile)).append("; ");
            if (title.equals(firstText(tile))) {
                assertTrue(title + " is shown", tile.isShown());
                tile.performClick();
                return TestBackend.nextStarted(details, 5);
            }
        }
        throw new AssertionError(title + " is not among the actions of " + customerName + ": " + shown);
    }

    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
