package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.api.FenroBexApi;
import app.api.PrimaryOrderApi;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class OrderListFilterActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void postOrder(double amount, Boolean approved) throws Exception {
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setTotalAmount(amount);
        order.setIsComplete(false);
        order.setIsApproved(approved);
        PrimaryOrderApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class);
        assertTrue(api.addPrimaryOrder(order).execute().isSuccessful());
    }

    @Test
    public void approvedFilterLeavesOnlyTheApprovedOrders() throws Exception {
        TestBackend.signIn();
        postOrder(150.0, true);
        postOrder(175.0, true);
        postOrder(250.0, false);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestBackend.idleFor(2000);

        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent open = shadowOf(list).getNextStartedActivity();
        OrderListFilterActivity filter = Robolectric.buildActivity(OrderListFilterActivity.class, open).setup().get();
        ((Spinner) filter.findViewById(R.id.spinner_approve_status)).setSelection(2);
        shadowOf(filter).getOptionsMenu().performIdentifierAction(Menu.NONE, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.idleFor(2000);

        ListView orders = list.findViewById(R.id.list);
        Set<Double> amounts = new HashSet<>();
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            amounts.add(((OrderBaseDTO) orders.getAdapter().getItem(i)).getTotalAmount());
        }
        assertTrue(amounts.toString(), amounts.contains(150.0) && amounts.contains(175.0));
        assertTrue(amounts.toString(), !amounts.contains(250.0));
    }

    private static void postSecondaryOrder(long customerId, double amount) throws Exception {
        CustomerDTO customer = new CustomerDTO();
        customer.setId(customerId);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(1L);
        FenroBexDTO order = new FenroBexDTO();
        order.setCustomer(customer);
        order.setDistributor(distributor);
        order.setTotalAmount(amount);
        order.setIsComplete(false);
        FenroBexApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext()).create(FenroBexApi.class);
        assertTrue(api.addFenroBex(order).execute().isSuccessful());
    }

    /** Report -> secondary orders: a customer picked in the filter leaves only that customer's orders. */
    @Test
    public void pickedCustomerLeavesOnlyThatCustomersOrders() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));
        postSecondaryOrder(1L, 310.0);
        postSecondaryOrder(2L, 420.0);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class)
                .putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT").putExtra("IS_PRIMARY_ORDER", false);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        assertTrue(customers(list).toString(), customers(list).containsAll(Set.of(1L, 2L)));

        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent open = shadowOf(list).getNextStartedActivity();
        OrderListFilterActivity filter = Robolectric.buildActivity(OrderListFilterActivity.class, open).setup().get();
        View add = filter.findViewById(R.id.iv_customer_add);
        assertTrue(add.isShown());
        add.performClick();
        Intent pick = shadowOf(filter).getNextStartedActivity();
        CustomerListActivity picker = Robolectric.buildActivity(CustomerListActivity.class, pick).setup().get();
        ListView customers = picker.findViewById(R.id.list);
        int freshMart = 0;
        while (!"Fresh Mart".equals(((CustomerDTO) customers.getAdapter().getItem(freshMart)).getCustomerName())) freshMart++;
        shadowOf(customers).performItemClick(freshMart);
        shadowOf(filter).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Fresh Mart", ((TextView) filter.findViewById(R.id.tv_customer)).getText().toString());
        assertTrue(filter.findViewById(R.id.iv_customer_remove).isShown());
        shadowOf(filter).getOptionsMenu().performIdentifierAction(Menu.NONE, 0);
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.idleFor(2000);

        assertEquals(Set.of(2L), customers(list));
        assertTrue(amounts(list).toString(), amounts(list).contains(420.0) && !amounts(list).contains(310.0));
    }

    private static Set<Long> customers(OrderListActivity screen) {
        ListView orders = screen.findViewById(R.id.list);
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            ids.add(((FenroBexDTO) orders.getAdapter().getItem(i)).getCustomer().getId());
        }
        return ids;
    }

    private static Set<Double> amounts(OrderListActivity screen) {
        ListView orders = screen.findViewById(R.id.list);
        Set<Double> amounts = new HashSet<>();
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            amounts.add(((OrderBaseDTO) orders.getAdapter().getItem(i)).getTotalAmount());
        }
        return amounts;
    }
}
