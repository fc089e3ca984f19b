package com.dalveno.generic.rtm.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.api.CustomerInvoiceApi;
import app.binding.DashboardFilterBinding;
import app.binding.OrderDetailsBaseBinding;
import app.binding.SpinnerFormBinding;
import app.model.NavDestination;
import app.support.ApiClientFactory;
import app.util2.NumberFormatUtils;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAddFragmentTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static List<CustomerInvoiceDTO> storedInvoices() throws Exception {
        CustomerInvoiceApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(CustomerInvoiceApi.class);
        return api.listCustomerInvoices(new SearchCriteriaDTO()).execute().body().getData().getContent();
    }

    private static Fragment shown(HomeActivity home) {
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void invoiceMadeFromAnApprovedOrderIsStoredWithItsLines() throws Exception {
        // Sync's last step stores the user's permissions, among them the one to create invoices.
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        int before = storedInvoices().size();
        // The order was taken by the supervisor (user 6, whose role is 4).
        com.google.gson.JsonObject creator = new com.google.gson.JsonObject();
        creator.add("createdBy", TestBackend.store().find("user", 6L));
        TestBackend.store().update("fenrobex", 1L, creator);

        // The seeded secondary order is approved and open, so its details offer a new invoice.
        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", 1L);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.dashboard_order_details,
                R.drawable.ic_order, R.id.dest_rtm_order_details, args));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        DashboardFilterBinding details = DataBindingUtil.getBinding(shown(home).getView());
        for (int i = 0; i < 60 && details.thirdButton.getVisibility() != View.VISIBLE; i++) TestBackend.idleFor(500);
        assertEquals(View.VISIBLE, details.thirdButton.getVisibility());
        details.thirdButton.performClick();
        for (int i = 0; i < 60 && !(shown(home) instanceof InvoiceAddFragment); i++) TestBackend.idleFor(500);
        FenroBexDto passed = (FenroBexDto) shown(home).getArguments().getSerializable("ORDER_DETAILS");
        assertEquals(Long.valueOf(4L), passed.getOrderCreatedBy().getUserRoleId());

        SpinnerFormBinding invoice = DataBindingUtil.getBinding(shown(home).getView());
        TestBackend.idleFor(2500);
        // The user invoices 5 of the first product and 10 of the second, at their prices 22 and 19.
        ((OrderDetailsBaseBinding) DataBindingUtil.getBinding(invoice.thirdLayout.getChildAt(0))).searchInput.setText("5");
        ((OrderDetailsBaseBinding) DataBindingUtil.getBinding(invoice.thirdLayout.getChildAt(1))).searchInput.setText("10");
        String total = NumberFormatUtils.formatCurrency(300.0);
        assertTrue(invoice.totalView.getText().toString(), invoice.totalView.getText().toString().contains(total));
        assertEquals(View.VISIBLE, invoice.secondButton.getVisibility());
        invoice.secondButton.performClick();
        for (int i = 0; i < 60 && storedInvoices().size() == before; i++) TestBackend.idleFor(500);
        // The stand-in stores the invoice before it answers: let the answer reach the screen too.
        TestBackend.idleFor(1500);

        List<CustomerInvoiceDTO> stored = storedInvoices();
        assertEquals(before + 1, stored.size());
        CustomerInvoiceDTO sent = stored.get(stored.size() - 1);
        assertEquals(Long.valueOf(1L), sent.getFenroBexId());
        assertEquals(2, sent.getCustomerInvoiceDetailList().size());
        assertEquals(300.0, sent.getTotalAmount(), 1e-9);
    }

    @Test
    public void invoiceOfAWholeOrderIsAtTheOrdersPricesAndCompletesTheOrder() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        TestBackend.startViewModels();
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        int before = storedInvoices().size();

        // The seeded order 3 sold its chips at 10, under the product's list price of 19.
        HomeActivity home = orderDetails(3L);
        DashboardFilterBinding details = DataBindingUtil.getBinding(shown(home).getView());
        for (int i = 0; i < 60 && details.thirdButton.getVisibility() != View.VISIBLE; i++) TestBackend.idleFor(500);
        assertEquals(View.VISIBLE, details.thirdButton.getVisibility());
        details.thirdButton.performClick();
        for (int i = 0; i < 60 && !(shown(home) instanceof InvoiceAddFragment); i++) TestBackend.idleFor(500);
        SpinnerFormBinding invoice = DataBindingUtil.getBinding(shown(home).getView());
        TestBackend.idleFor(2500);
        // The user invoices all that was ordered: 10 colas at 22 and 4 chips at 10.
        ((OrderDetailsBaseBinding) DataBindingUtil.getBinding(invoice.thirdLayout.getChildAt(0))).searchInput.setText("10");
        ((OrderDetailsBaseBinding) DataBindingUtil.getBinding(invoice.thirdLayout.getChildAt(1))).searchInput.setText("4");
        invoice.secondButton.performClick();
        for (int i = 0; i < 60 && storedInvoices().size() == before; i++) TestBackend.idleFor(500);
        TestBackend.idleFor(1500);

        List<CustomerInvoiceDTO> stored = storedInvoices();
        CustomerInvoiceDTO sent = stored.get(stored.size() - 1);
        assertEquals(Long.valueOf(3L), sent.getFenroBexId());
        assertEquals(260.0, sent.getTotalAmount(), 1e-9);
        com.google.gson.JsonObject order = TestBackend.store().find("fenrobex", 3L);
        // It counts its invoices: the seeded one (customer invoice 2) and this one.
        assertEquals(2, order.get("invoiceCount").getAsInt());
        // The order, invoiced in full, no longer offers another invoice.
        DashboardFilterBinding reopened = DataBindingUtil.getBinding(shown(orderDetails(3L)).getView());
        for (int i = 0; i < 60 && reopened.detailTen.getText().length() == 0; i++) TestBackend.idleFor(500);
        assertEquals(NumberFormatUtils.formatCurrency(260.0), reopened.detailTen.getText().toString());
        TestBackend.idleFor(500);
        assertTrue(reopened.thirdButton.getVisibility() != View.VISIBLE);
    }

    /** Home showing the details of the order, as its row in the order list opens them. */
    private static HomeActivity orderDetails(long orderId) {
        Bundle args = new Bundle();
        args.putLong("ORDER_DATA_KEY", orderId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class);
        intent.putExtra("AS_MIDDLEWARE", true);
        intent.putExtra("MIDDLEWARE_BUNDLE", (java.io.Serializable) new NavDestination(R.string.dashboard_order_details,
                R.drawable.ic_order, R.id.dest_rtm_order_details, args));
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }
}
