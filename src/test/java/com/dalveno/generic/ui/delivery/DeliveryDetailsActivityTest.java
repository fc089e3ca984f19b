package com.dalveno.generic.ui.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveryDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    @Test
    public void cancellingAChallanFromTheDeliveryOptionsMarksItCancelled() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DeliveryOptionActivity options = Robolectric.buildActivity(DeliveryOptionActivity.class).setup().get();
        options.findViewById(R.id.btn_distributor_delivery).performClick();
        DeliveryListActivity list = Robolectric.buildActivity(DeliveryListActivity.class,
                TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Intent details = TestBackend.nextStarted(list, 5);
        DeliveryChallanDTO challan = (DeliveryChallanDTO) details.getSerializableExtra("DELIVERY_DETAILS_KEY");
        DeliveryDetailsActivity screen = Robolectric.buildActivity(DeliveryDetailsActivity.class, details).setup().get();
        TestBackend.idleFor(2000);

        View cancel = screen.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        TestBackend.idleFor(2000);

        assertEquals("CANCELLED", TestBackend.store().find("distributordelivery", challan.getId())
                .get("status").getAsString());
        // The reloaded details read the delivery's status as cancelled and offer no second cancel.
        String status = ((TextView) screen.findViewById(R.id.tv_status)).getText().toString();
        assertTrue(status, status.contains("CANCELED"));
        assertFalse(cancel.isShown());
    }

    @Test
    public void receivingAChallanMarksItDeliveredAndOffersNoSecondReceive() throws Exception {
        TestBackend.signIn();
        TestBackend.storeUser(ApplicationProvider.getApplicationContext());
        DeliveryOptionActivity options = Robolectric.buildActivity(DeliveryOptionActivity.class).setup().get();
        options.findViewById(R.id.btn_distributor_delivery).performClick();
        DeliveryListActivity list = Robolectric.buildActivity(DeliveryListActivity.class,
                TestBackend.nextStarted(options, 5)).setup().get();
        TestBackend.idleFor(2000);
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent details = TestBackend.nextStarted(list, 5);
        DeliveryChallanDTO challan = (DeliveryChallanDTO) details.getSerializableExtra("DELIVERY_DETAILS_KEY");
        DeliveryDetailsActivity screen = Robolectric.buildActivity(DeliveryDetailsActivity.class, details).setup().get();
        TestBackend.idleFor(2000);

        View receive = screen.findViewById(R.id.btn_receive);
        assertTrue(receive.isShown());
        receive.performClick();
        TestBackend.idleFor(2000);

        assertEquals("DELIVERED", TestBackend.store().find("distributordelivery", challan.getId())
                .get("deliveryStatus").getAsString());
        // The reloaded details read the delivery as delivered and offer no second receive.
        String status = ((TextView) screen.findViewById(R.id.tv_status)).getText().toString();
        assertTrue(status, status.contains("DELIVERED"));
        assertFalse(receive.isShown());
    }
}
