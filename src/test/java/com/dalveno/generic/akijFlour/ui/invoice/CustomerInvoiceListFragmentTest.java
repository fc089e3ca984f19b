package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class CustomerInvoiceListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void retailerInvoiceListShowsTheInvoices() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list, new Bundle()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        RecyclerView invoices = list.findViewById(R.id.recycler_view);
        assertTrue(invoices.getAdapter().getItemCount() >= 2);
        assertEquals(String.valueOf(invoices.getAdapter().getItemCount()),
                ((TextView) list.findViewById(R.id.tv_count)).getText().toString());
    }
}
