package com.dalveno.generic.akijFlour.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

import app.model.NavDestination;

@RunWith(RobolectricTestRunner.class)
public class CustomerInvoiceListFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /** Signs in and opens the retailer invoice list as its Home menu entry does. */
    private static HomeActivity openInvoiceList() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.report_menu_retailer_invoice,
                R.drawable.ic_invoice_new, R.id.dest_customer_invoice_list, new Bundle()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        TestBackend.idleFor(2000);
        return home;
    }

    @Test
    public void retailerInvoiceListShowsTheInvoices() throws Exception {
        HomeActivity home = openInvoiceList();

        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        View list = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        RecyclerView invoices = list.findViewById(R.id.recycler_view);
        assertTrue(invoices.getAdapter().getItemCount() >= 2);
        assertEquals(String.valueOf(invoices.getAdapter().getItemCount()),
                ((TextView) list.findViewById(R.id.tv_count)).getText().toString());
    }

    /** A date range with no invoices, applied in the filter sheet after the list showed some, empties the count and total. */
    @Test
    public void aRangeWithoutInvoicesClearsTheCountAndTotal() throws Exception {
        HomeActivity home = openInvoiceList();
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TextView count = screen.getView().findViewById(R.id.tv_count);
        TextView total = screen.getView().findViewById(R.id.tv_total_amount);
        assertTrue(count.getText().toString(), Integer.parseInt(count.getText().toString()) >= 2);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        TestBackend.idleFor(1000);
        View sheet = screen.getChildFragmentManager().findFragmentByTag("filter").getView();
        for (int field : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            sheet.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2020, 0, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        sheet.findViewById(R.id.btn_done).performClick();
        TestBackend.idleFor(2000);

        assertEquals(0, ((RecyclerView) screen.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("0", count.getText().toString());
        assertEquals("0.00", total.getText().toString());
    }
}
