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
        assertTrue(orders.getAdapter().getItemCount() >= 2);

        shadowOf(list).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        OrderListFilterActivity filter = Robolectric.buildActivity(OrderListFilterActivity.class, request.intent)
                .setup().get();
        // ALL, PENDING, APPROVED, ...
        ((Spinner) filter.findViewById(R.id.spinner_approve_status)).setSelection(1);
        shadowOf(filter).getOptionsMenu().performIdentifierAction(0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        TestBackend.idleFor(2000);

        assertEquals(1, orders.getAdapter().getItemCount());
    }
}
