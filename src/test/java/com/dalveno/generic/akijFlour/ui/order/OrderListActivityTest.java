package com.dalveno.generic.akijFlour.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void secondaryOrderListShowsTheOrders() throws Exception {
        TestBackend.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", false);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_REPORT");
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals(String.valueOf(list.getAdapter().getItemCount()),
                ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    }
}
