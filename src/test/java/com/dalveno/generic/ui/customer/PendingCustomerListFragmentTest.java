package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Team tab's pending customers list shows the customers the backend holds for approval.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingCustomerListFragmentTest {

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

    @Test
    public void listShowsThePendingCustomers() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_pending_customer_list);
        TestBackend.idleFor(2000);

        List<String> shown = new ArrayList<>();
        texts(home.findViewById(R.id.my_nav_host_fragment), shown);
        assertTrue(shown.toString(), shown.contains("Lakeview Pharmacy"));
        assertTrue(shown.toString(), shown.contains("Bridge Tea Stall"));
        assertFalse("approved customers are not pending", shown.contains("Corner Grocery"));
        assertTrue(shown.toString(), shown.contains("Customer type: Pharmacy"));
    }

    /** The Team tab's customer entry counts the pending customers; one rejected from its details leaves the pending list. */
    @Test
    public void teamTabCountsThePendingAndARejectedOneLeavesTheList() throws Exception {
        JsonObject kiosk = TestBackend.store().find("customer", 5L);
        kiosk.remove("id");
        kiosk.addProperty("name", "Riverside Kiosk");
        kiosk.addProperty("customerName", "Riverside Kiosk");
        long kioskId = TestBackend.store().add("customer", kiosk).get("id").getAsLong();
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(2000);

        View customers = row(home.findViewById(R.id.my_nav_host_fragment), "Customer");
        assertNotNull(customers);
        assertEquals("the two seeded pending customers and the added one", "3", ((TextView) customers.findViewById(R.id.tv_count)).getText().toString());
        customers.performClick();
        TestBackend.idleFor(2000);
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        row(rows, "Riverside Kiosk").performClick();
        Intent opened = TestBackend.nextStarted(home, 5);
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, opened).setup().get();
        TestBackend.idleFor(1500);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_reject).getVisibility());
        details.findViewById(R.id.btn_reject).performClick();
        for (int i = 0; i < 100 && !details.isFinishing(); i++) TestBackend.idleFor(100);
        assertFalse(TestBackend.store().find("customer", kioskId).get("isApproved").getAsBoolean());

        shadowOf(home).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        TestBackend.idleFor(2000);
        List<String> shown = new ArrayList<>();
        texts(home.findViewById(R.id.my_nav_host_fragment), shown);
        assertFalse(shown.toString(), shown.contains("Riverside Kiosk"));
        assertTrue(shown.toString(), shown.contains("Lakeview Pharmacy"));
    }

    /** The shown row (a child of a list) that shows the text, or null. */
    private static View row(View view, String text) {
        if (view.getParent() instanceof RecyclerView && view.isShown()) {
            List<String> shown = new ArrayList<>();
            texts(view, shown);
            if (shown.contains(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
