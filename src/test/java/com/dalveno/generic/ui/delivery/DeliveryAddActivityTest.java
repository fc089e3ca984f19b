package com.dalveno.generic.ui.delivery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAddActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** A customer delivery made from invoice 1 lists the invoice's two products and is stored with both at the quantities entered. */
    @Test
    public void deliveryFromAnInvoiceIsStoredWithItsLines() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(context);
        TestBackend.signIn();
        TestBackend.storeUser(context);
        CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
        invoice.setId(1L);
        // As the invoice details screen opens it.
        Intent intent = new Intent(context, DeliveryAddActivity.class).putExtra("IS_PRIMARY", false)
                .putExtra("FOR_DEALER_ORDER", false).putExtra("ORDER", invoice).putExtra("INVOICE_ID_LIST", "1");
        DeliveryAddActivity screen = Robolectric.buildActivity(DeliveryAddActivity.class, intent).setup().get();
        TestBackend.idleFor(1500);

        LinearLayout rows = screen.findViewById(R.id.ll_product_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("Fizzo Cola 250ml", ((TextView) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).getText().toString());
        ((EditText) ((LinearLayout) rows.getChildAt(0)).getChildAt(2)).setText("5");
        ((EditText) ((LinearLayout) rows.getChildAt(1)).getChildAt(2)).setText("4");
        int before = TestBackend.store().list("customerDelivery").size();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_submit).getVisibility());
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(1500);

        List<JsonObject> deliveries = TestBackend.store().list("customerDelivery");
        assertEquals(before + 1, deliveries.size());
        JsonObject stored = deliveries.get(deliveries.size() - 1);
        assertEquals(2, stored.getAsJsonArray("detailList").size());
        assertEquals(5.0, stored.getAsJsonArray("detailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 1e-9);
        assertEquals(4.0, stored.getAsJsonArray("detailList").get(1).getAsJsonObject().get("quantity").getAsDouble(), 1e-9);
        assertEquals(1L, stored.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("id").getAsLong());
    }
}
