package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalveno.generic.TestBackend;
import com.dalveno.generic.dto.DistributorReturnDTO;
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

    /** The approved return is RETURNED, so it can be refunded: an empty amount is refused, an amount is stored. */
    @Test
    public void approverApprovesAPendingDistributorReturnAndRefundsIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestBackend.signIn();
        TestBackend.storeUser(context);
        DistributorReturnDTO pending = new DistributorReturnDTO();
        pending.setId(1L);
        // As the distributor return list opens a return.
        Intent intent = new Intent(context, ReturnDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("RETURN_DETAILS_KEY", pending);

        ReturnDetailsActivity screen = Robolectric.buildActivity(ReturnDetailsActivity.class, intent).setup().get();
        TestBackend.idleFor(2000);

        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_approve).getVisibility());
        screen.findViewById(R.id.btn_approve).performClick();
        TestBackend.idleFor(2000);

        assertTrue(TestBackend.store().find("distributorreturn", 1L).get("isApproved").getAsBoolean());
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

        JsonObject stored = TestBackend.store().find("distributorreturn", 1L);
        assertEquals("REFUNDED", stored.get("status").getAsString());
        assertEquals(75.0, stored.get("refundAmount").getAsDouble(), 1e-9);
    }
}
