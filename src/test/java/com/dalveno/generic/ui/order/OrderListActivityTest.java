package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.PrimaryOrderApi;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static void postOrder(double amount) throws Exception {
        PrimaryOrderDTO order = new PrimaryOrderDTO();
        order.setTotalAmount(amount);
        order.setIsComplete(false);
        PrimaryOrderApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class);
        assertTrue(api.addPrimaryOrder(order).execute().isSuccessful());
    }

    @Test
    public void primaryOrderListLoadsThePostedOrders() throws Exception {
        TestBackend.signIn();
        postOrder(150.0);
        postOrder(250.0);

        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestBackend.idleFor(2000);

        ListView list = screen.findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() >= 2);
        assertEquals(String.valueOf(list.getAdapter().getCount()),
                ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
    }
}
