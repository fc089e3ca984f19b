package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvoiceOptionActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static ListView openInvoicesWith(int button) throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        InvoiceOptionActivity options = Robolectric.buildActivity(InvoiceOptionActivity.class).setup().get();
        View choice = options.findViewById(button);
        assertEquals(View.VISIBLE, choice.getVisibility());
        choice.performClick();
        Intent next = TestBackend.nextStarted(options, 5);

        InvoiceListActivity screen = Robolectric.buildActivity(InvoiceListActivity.class, next).setup().get();
        TestBackend.idleFor(2000);
        ListView list = screen.findViewById(R.id.list);
        assertEquals(String.valueOf(list.getAdapter().getCount()),
                ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        return list;
    }

    /** Stores an invoice of the dealer's, made the given number of days ago. */
    private static void invoice(String resource, String number, int daysAgo) {
        com.google.gson.JsonObject record = new com.google.gson.JsonObject();
        record.addProperty("orderNo", number);
        record.addProperty("totalAmount", 120.0);
        record.addProperty("status", "CREATED");
        record.addProperty("createdAt", java.time.LocalDate.now().minusDays(daysAgo) + "T10:00:00");
        for (String party : new String[]{"dealer", "distributor", "customer"}) {
            record.add(party, TestBackend.store().find(party, 1L));
        }
        TestBackend.store().add(resource, record);
    }

    @Test
    public void dealerInvoicesListTheDealerInvoices() throws Exception {
        // The list opens on the last 14 days: two invoices of this week show, one of last month doesn't.
        invoice("dealerInvoice", "DI-NEW-1", 0);
        invoice("dealerInvoice", "DI-NEW-2", 3);
        invoice("dealerInvoice", "DI-OLD", 30);
        ListView list = openInvoicesWith(R.id.btn_dealer_invoice);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0) instanceof com.dalveno.generic.dto.DealerInvoiceDTO);
    }

    @Test
    public void retailerToDealerInvoicesListTheRetailerInvoices() throws Exception {
        invoice("retailerToDealerInvoice", "RDI-NEW-1", 1);
        invoice("retailerToDealerInvoice", "RDI-NEW-2", 2);
        ListView list = openInvoicesWith(R.id.btn_retailer_to_dealer_invoice);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0) instanceof com.dalveno.generic.dto.RetailerToDealerInvoiceDTO);
    }
}
