package com.dalveno.generic.ui.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.DistributorDeliveryService;
import app.support.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class DeliveryListActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static DeliveryListActivity openDistributorDeliveries() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeliveryListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        DeliveryListActivity screen = Robolectric.buildActivity(DeliveryListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        return screen;
    }

    @Test
    public void distributorDeliveryListShowsTheChallans() throws Exception {
        TestBackend.signIn();
        ListView list = openDistributorDeliveries().findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() >= 2);
    }

    @Test
    public void receivingAnInProgressChallanMarksItApproved() throws Exception {
        TestBackend.startDevice(ApplicationProvider.getApplicationContext());
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, TestBackend.signIn()).setup().get();
        assertNotNull("the first sync ends on Home", TestBackend.nextStarted(sync, 60));

        DeliveryListActivity list = openDistributorDeliveries();
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent details = TestBackend.nextStarted(list, 5);
        DeliveryChallanDTO challan = (DeliveryChallanDTO) details.getSerializableExtra("DELIVERY_DETAILS_KEY");
        DeliveryDetailsActivity screen = Robolectric.buildActivity(DeliveryDetailsActivity.class, details).setup().get();
        TestBackend.idleFor(2000);

        View receive = screen.findViewById(R.id.btn_receive);
        assertEquals(View.VISIBLE, receive.getVisibility());
        receive.performClick();
        TestBackend.idleFor(2000);

        DeliveryChallanDTO stored = ApiClientFactory.createApi(screen).create(DistributorDeliveryService.class)
                .getDeliveryDetails(challan.getId()).execute().body().getData().getDistributorDeliveryChallan();
        assertEquals(Boolean.TRUE, stored.getIsApproved());
    }
}
