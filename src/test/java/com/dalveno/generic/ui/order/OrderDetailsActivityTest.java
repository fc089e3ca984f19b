package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

    /** The order's details as the order list opens them for the tapped order, once they have loaded. */
    private static View approveOffered(PrimaryOrderDTO order) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrderDetailsActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER", order);
        OrderDetailsActivity screen = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        return screen.findViewById(R.id.btn_approve);
    }

    @Test
    public void approvingAPendingPrimaryOrderMarksItApproved() throws Exception {
        // The rep who placed the pending order is not offered its approval.
        TestBackend.signIn("rep", "rep123");
        assertNotEquals(View.VISIBLE, approveOffered(storedOrder(1L)).getVisibility());

        TestBackend.signIn();
        PrimaryOrderDTO pending = storedOrder(1L);
        assertNull(pending.getIsApproved());
        View approve = approveOffered(pending);
        assertEquals(View.VISIBLE, approve.getVisibility());
        approve.performClick();
        TestBackend.idleFor(2000);

        assertTrue(storedOrder(1L).getIsApproved());
        // The approved order is not offered for approval again.
        assertNotEquals(View.VISIBLE, approveOffered(storedOrder(1L)).getVisibility());
    }
}
