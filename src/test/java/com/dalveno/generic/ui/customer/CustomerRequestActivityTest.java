package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A new customer request, with its shop type and market picked from the synced lists, reaches the backend.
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
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        Intent syncIntent = TestBackend.signIn();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, syncIntent).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        CustomerRequestActivity screen = Robolectric.buildActivity(CustomerRequestActivity.class).setup().get();
        TestBackend.idleFor(1500);
        ((EditText) screen.findViewById(R.id.et_customer_request_shop_name)).setText("Lake View Store");
        ((EditText) screen.findViewById(R.id.et_customer_request_code)).setText("R-LV");
        ((EditText) screen.findViewById(R.id.et_owner_name)).setText("Rahim Ali");
        ((EditText) screen.findViewById(R.id.et_customer_request_address)).setText("3 Lake Road");
        ((EditText) screen.findViewById(R.id.et_customer_request_mobile)).setText("01712345678");
        ((Spinner) screen.findViewById(R.id.spinner_shop_type)).setSelection(2);
        Spinner region = firstSpinner(screen.findViewById(R.id.market_fragment_container));
        assertNotNull("the market picker shows the user's level", region);
        region.setSelection(1);
        TestBackend.idleFor(500);
        screen.findViewById(R.id.btn_customer_request_submit).performClick();
        TestBackend.idleFor(2000);

        boolean stored = false;
        for (JsonObject customer : TestBackend.store().list("customer")) {
            stored |= customer.toString().contains("Lake View Store") && customer.toString().contains("\"retailerTypeId\":2") && customer.toString().contains("\"marketIds\":[1]");
        }
        assertTrue(TestBackend.store().list("customer").toString(), stored);
    }
}
