package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
public class InvoiceListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static InvoiceListActivity openDistributorInvoices() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        InvoiceListActivity screen = Robolectric.buildActivity(InvoiceListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        return screen;
    }

    @Test
    public void distributorInvoiceListShowsTheInvoices() throws Exception {
        InvoiceListActivity screen = openDistributorInvoices();
        ListView list = screen.findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() >= 2);
        assertEquals(String.valueOf(list.getAdapter().getCount()),
                ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void tappingAnInvoiceShowsItsDetails() throws Exception {
        InvoiceListActivity list = openDistributorInvoices();
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent details = TestBackend.nextStarted(list, 5);
        assertNotNull(details);

        InvoiceDetailsActivity screen = Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get();
        TestBackend.idleFor(2000);
        assertEquals("Central Distribution Ltd",
                ((TextView) screen.findViewById(R.id.tv_distributor_name)).getText().toString());
    }
}
