package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.FragmentProductListBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class InvoiceOrderProductListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void invoiceProductListShowsTheProducts() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TestBackend.startDevice(app);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        // The arguments the invoice add screen passes when its products are to be picked.
        CustomerDTO customer = new CustomerDTO();
        customer.setId(1L);
        customer.setCustomerName("Corner Grocery");
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        distributor.setName("Central Distribution Ltd");
        Bundle args = new Bundle();
        args.putSerializable("CUSTOMER_DETAILS_KEY", customer);
        args.putSerializable("DISTRIBUTOR_DETAILS_KEY", distributor);
        args.putLong("ORDER_ID", 2L);
        args.putInt("DESTINATION_ID", R.id.dest_customer_invoice_add);
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_akij_flour_invoice_product_list, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        FragmentProductListBinding list = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertTrue(list.recyclerView.getAdapter().getItemCount() >= 2);
    }
}
