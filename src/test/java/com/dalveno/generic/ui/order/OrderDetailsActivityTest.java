package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
public class OrderDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    private static PrimaryOrderDTO storedOrder(long id) throws Exception {
        PrimaryOrderApi api = ApiClientFactory.createApi(ApplicationProvider.getApplicationContext())
                .create(PrimaryOrderApi.class);
        return api.fetchPrimaryOrder(id).execute().body().getData().getPrimaryOrder();
    }

    @Test
    public void approvingAPendingPrimaryOrderMarksItApproved() throws Exception {
        TestBackend.signIn();
        PrimaryOrderDTO pending = storedOrder(1L);
        assertNull(pending.getIsApproved());

        // The order list hands the tapped order over as the list screen does.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailsActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER", pending);
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        View approve = screen.findViewById(R.id.btn_approve);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(2000);

        assertTrue(storedOrder(1L).getIsApproved());
    }
}
