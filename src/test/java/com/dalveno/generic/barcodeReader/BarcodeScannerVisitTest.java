package com.dalveno.generic.barcodeReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.ShadowLocationServices;
import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.generic.ui.visit.VisitAddActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import scan.ui.ScannerFragment;

/**
 * A customer's scanned label checks in at the customer and opens the visit form on the running visit.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerVisitTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void scan(BarcodeScannerActivity screen, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ScannerFragment scanner = (ScannerFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        scanner.handleResult(new Result(label, null, null, BarcodeFormat.QR_CODE));
        scanner.requireView().findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedCustomerIsCheckedInAndItsVisitFormOpens() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        TestBackend.grantLocation(app);
        ShadowLocationServices.setLocation(23.782, 90.415);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        Intent home = TestBackend.nextStarted(sync, 60);
        assertNotNull("the first sync ends on Home", home);
        TestBackend.startViewModels();
        HomeActivity dashboard = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TestBackend.runStartedServices(app);
        // Home's request to skip battery optimization opens the system's own dialog.
        TestBackend.nextStarted(dashboard, 2);
        BarcodeScannerActivity screen = Robolectric.buildActivity(BarcodeScannerActivity.class).setup().get();
        List<JsonObject> engagements = TestBackend.store().list("engagementmanage");
        int before = engagements.size();
        scan(screen, "https://app.example/visit/C-002");
        Intent form = TestBackend.nextStarted(screen, 10);
        assertNotNull("the visit form opens", form);
        JsonObject checkIn = TestBackend.store().list("engagementmanage").get(before);
        assertEquals(2L, checkIn.get("retailerId").getAsLong());
        assertEquals(90.415, checkIn.get("longitude").getAsDouble(), 1e-9);
        assertEquals("Fresh Mart", ((CustomerDTO) form.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());

        VisitAddActivity visit = Robolectric.buildActivity(VisitAddActivity.class, form).setup().get();
        TestBackend.idleFor(1000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            assertFalse("no start-a-visit-first error", message != null
                    && message.getText().toString().equals(app.getString(R.string.visit_start_first_validation)));
        }
        assertFalse(visit.isFinishing());
    }
}
