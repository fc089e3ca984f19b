package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnDetailsActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.start();
    }

    /**
     * The manager's Returns list reads returns by serial: the rep's pending serial return is approved, and as an
     * approved return is RETURNED it can be refunded: an empty amount is refused, an amount is stored.
     */
    @Test
    public void approverApprovesAPendingSerialReturnAndRefundsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(2L);
        // As the distributor's details open its Returns list.
        Intent intent = new Intent(context, ReturnListActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        ReturnListActivity list = Robolectric.buildActivity(ReturnListActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);
        ListView rows = list.findViewById(R.id.list);
        int pending = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("356938035643841".equals(((DalleVikDTO) rows.getAdapter().getItem(i)).getSerialOne())) pending = i;
        }
        rows.performItemClick(rows.getAdapter().getView(pending, null, rows), pending, pending);
        ReturnDetailsActivity screen = Robolectric.buildActivity(ReturnDetailsActivity.class, TestBackend.nextStarted(list, 5)).setup().get();
        TestBackend.idleFor(2000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("distributorDalleVik", 1L).get("isApproved").getAsBoolean());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_approve).getVisibility());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_refund).getVisibility());
        screen.findViewById(R.id.btn_refund).performClick();
        ReturnRefundActivity refund = Robolectric.buildActivity(ReturnRefundActivity.class,
                TestBackend.nextStarted(screen, 5)).setup().get();
        assertEquals(View.VISIBLE, refund.findViewById(R.id.btn_submit).getVisibility());
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals(refund.getString(R.string.payment_validation_amount), ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_amount)).setText("75");
        refund.findViewById(R.id.btn_submit).performClick();
        TestBackend.idleFor(2000);

        JsonObject stored = TestBackend.store().find("distributorDalleVik", 1L);
        assertEquals("REFUNDED", stored.get("status").getAsString());
        assertEquals(75.0, stored.get("refundAmount").getAsDouble(), 1e-9);
    }
}
