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

    @Test
    public void dealerInvoicesListTheDealerInvoices() throws Exception {
        ListView list = openInvoicesWith(R.id.btn_dealer_invoice);
        assertTrue(list.getAdapter().getCount() >= 2);
        assertTrue(list.getAdapter().getItem(0) instanceof com.dalveno.generic.dto.DealerInvoiceDTO);
    }

    @Test
    public void retailerToDealerInvoicesListTheRetailerInvoices() throws Exception {
        ListView list = openInvoicesWith(R.id.btn_retailer_to_dealer_invoice);
        assertTrue(list.getAdapter().getCount() >= 2);
        assertTrue(list.getAdapter().getItem(0) instanceof com.dalveno.generic.dto.RetailerToDealerInvoiceDTO);
    }
}
