package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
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

import app.binding.CustomerInvoiceDetailsBinding;
import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class CustomerInvoiceDetailsFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void tappingARetailerInvoiceShowsItsItems() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list, new Bundle()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        RecyclerView invoices = host.getChildFragmentManager().getPrimaryNavigationFragment().getView()
                .findViewById(R.id.recycler_view);
        invoices.measure(0, 0);
        invoices.layout(0, 0, 1080, 1920);
        invoices.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idleFor(2000);

        CustomerInvoiceDetailsBinding details = DataBindingUtil.getBinding(
                host.getChildFragmentManager().getPrimaryNavigationFragment().getView());
        assertEquals(2, details.llDetails.getChildCount());
        assertEquals("CREATED", details.tvVat.getText().toString());
    }
}
