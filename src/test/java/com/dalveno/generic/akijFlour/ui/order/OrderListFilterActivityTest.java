package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderListFilterActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void filteringByPendingListsOnlyThePendingOrders() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        int all = orders.getAdapter().getItemCount();
        assertTrue(all >= 2);

        filterBy(list, 1); // ALL, PENDING, APPROVED, ...
        int pending = orders.getAdapter().getItemCount();
        assertEquals(1, pending);
        // no pending order is listed as approved too
        filterBy(list, 2);
        assertTrue(orders.getAdapter().getItemCount() + pending <= all);
    }

    /** Chooses the approval status at the position in the list's filter and applies it. */
    private static void filterBy(OrderListActivity list, int status) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        OrderListFilterActivity filter = Robolectric.buildActivity(OrderListFilterActivity.class, request.intent)
                .setup().get();
        ((Spinner) filter.findViewById(R.id.spinner_approve_status)).setSelection(status);
        shadowOf(filter).getOptionsMenu().performIdentifierAction(0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.idleFor(2000);
    }
}
