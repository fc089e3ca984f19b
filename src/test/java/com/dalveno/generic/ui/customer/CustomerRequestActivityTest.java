package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A new customer request by the rep, opened from the customer list's add button, with its shop type and market picked
 * from the synced lists, reaches the backend at the phone's fix; a request without its owner's name is refused. After
 * her next sync her list holds it in its market, awaiting approval. The manager finds it among the pending customers,
 * its details named and offering its approval, and approves it; her next sync lists it approved.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRequestActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static Spinner firstSpinner(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = firstSpinner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void requestReachesTheBackend() throws Exception {
        ShadowLocationServices.setLocation(23.7461, 90.3742);
        // Granted as the user grants it when Home asks.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerListActivity list = CustomerActions.openList("rep", "rep123");
        View add = list.findViewById(R.id.fab_add);
        assertTrue("the customer list offers to add", add.isShown());
        add.performClick();
        Intent intent = TestBackend.nextStarted(list, 5);
        assertEquals(CustomerRequestActivity.class.getName(), intent.getComponent().getClassName());
        CustomerRequestActivity screen = Robolectric.buildActivity(CustomerRequestActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);
        ((EditText) screen.findViewById(R.id.et_customer_request_shop_name)).setText("Lake View Store");
        ((EditText) screen.findViewById(R.id.et_customer_request_code)).setText("R-LV");
        ((EditText) screen.findViewById(R.id.et_customer_request_address)).setText("3 Lake Road");
        ((EditText) screen.findViewById(R.id.et_customer_request_mobile)).setText("01712345678");
        ((Spinner) screen.findViewById(R.id.spinner_shop_type)).setSelection(2);
        Spinner region = firstSpinner(screen.findViewById(R.id.market_fragment_container));
        assertNotNull("the market picker shows the user's level", region);
        region.setSelection(1);
        TestBackend.idleFor(500);
        int before = TestBackend.store().list("customer").size();
        screen.findViewById(R.id.btn_customer_request_submit).performClick();
        assertEquals(screen.getString(R.string.customer_validation_owner_name), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_owner_name)).setText("Rahim Ali");
        screen.findViewById(R.id.btn_customer_request_submit).performClick();
        TestBackend.idleFor(2000);
        assertEquals("one request stored", before + 1, TestBackend.store().list("customer").size());

        boolean stored = false;
        for (JsonObject customer : TestBackend.store().list("customer")) {
            stored |= customer.toString().contains("Lake View Store") && customer.toString().contains("\"retailerTypeId\":2") && customer.toString().contains("\"marketIds\":[2]")
                    && customer.toString().contains("\"latitude\":23.7461") && customer.toString().contains("\"longitude\":90.3742");
        }
        assertTrue(TestBackend.store().list("customer").toString(), stored);

        // Her next sync lists it in the market she picked, awaiting approval.
        TestBackend.logOut(Robolectric.buildActivity(HomeActivity.class).setup().visible().get());
        CustomerDTO listed = listed(CustomerActions.openList("rep", "rep123"), "Lake View Store");
        assertEquals("Riverside Territory", listed.getMarketList().get(0).getMarketName());
        assertFalse(listed.getIsApproved());

        // The manager, who approves customers, signs in and opens it from Home's Team > Customer: its details name it and
        // offer Approve and Reject.
        TestBackend.logOut(Robolectric.buildActivity(HomeActivity.class).setup().visible().get());
        CustomerActions.openList();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestBackend.idleFor(500);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.dest_team);
        TestBackend.idleFor(500);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), home.getString(R.string.dashboard_menu_customer)));
        TestBackend.idleFor(2000);
        assertTrue(TestBackend.click(home.findViewById(R.id.my_nav_host_fragment), "Lake View Store"));
        Intent opened = TestBackend.nextStarted(home, 5);
        while (opened != null && opened.getComponent() == null) opened = TestBackend.nextStarted(home, 5);
        assertEquals(CustomerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class, opened).setup().visible().get();
        TestBackend.idleFor(1500);
        assertEquals("Lake View Store", ((TextView) details.findViewById(R.id.tv_customer_name)).getText().toString());
        assertTrue(details.findViewById(R.id.btn_approve).isShown());
        assertTrue(details.findViewById(R.id.btn_reject).isShown());
        details.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        // The rep's next sync lists it approved, in its market.
        TestBackend.logOut(home);
        listed = listed(CustomerActions.openList("rep", "rep123"), "Lake View Store");
        assertTrue(listed.getIsApproved());
        assertEquals("Riverside Territory", listed.getMarketList().get(0).getMarketName());
    }

    private static CustomerDTO listed(CustomerListActivity list, String name) {
        ListView rows = list.findViewById(R.id.list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((CustomerDTO) rows.getAdapter().getItem(i)).getCustomerName())) return (CustomerDTO) rows.getAdapter().getItem(i);
        }
        throw new AssertionError(name + " is not listed");
    }
}
