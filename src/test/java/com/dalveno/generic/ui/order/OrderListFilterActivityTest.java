package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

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
}
